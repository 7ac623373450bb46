/*
 * Composables here supply the inner content of the analysis screens' buttons and cards, with no
 * enclosing container of their own. Each is an extension on RowScope, ColumnScope or
 * LazyItemScope, so it can only be called inside the matching Row-based button slot, Column-based
 * card slot or lazy list item. Button contents are fixed French labels, some with a leading icon.
 * Card contents are styled text blocks, and the sample report card builds its label/value rows
 * through AuthStore.sampleReportLine. None of them take parameters or remember state, so every
 * text, size and colour is fixed.
 */
package app.buying

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.Share

// Button and card contents of the analysis screens.

@Composable
fun RowScope.qrTechnicianButton() {
    // A null contentDescription marks the icon as decorative, so accessibility services read only
    // the adjacent Text label.
    Icon(
        imageVector = Icons.Filled.QrCode,
        contentDescription = null
    )
    // Padding on an empty Spacer applies to all four sides, so the gap is 4 + 4 = 8dp wide, unlike
    // the 4dp width(4.dp) gap in newReportButton.
    Spacer(Modifier.padding(4.dp))
    Text(
        text = "QR pour le technicien (anamnèse Field)"
    )
}

@Composable
fun RowScope.exportPdfButton() {
    Icon(
        imageVector = Icons.Filled.PictureAsPdf,
        contentDescription = null
    )
    Spacer(Modifier.padding(4.dp))
    Text(
        text = "Exporter PDF"
    )
}

@Composable
fun RowScope.whatsAppButton() {
    Icon(
        imageVector = Icons.Filled.Share,
        contentDescription = null
    )
    Spacer(Modifier.padding(4.dp))
    Text(
        text = "WhatsApp"
    )
}

@Composable
fun RowScope.expertDiagOrderButton() {
    Text("Commander une inspection ExpertDiag")
}

@Composable
fun RowScope.retryButton() {
    Text("Réessayer")
}

@Composable
fun RowScope.backButton() {
    Text("Retour")
}

@Composable
fun RowScope.newReportButton() {
    // The 16dp size shrinks the icon from the Material default of 24dp to suit the short label.
    Icon(Icons.Filled.Add, contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(4.dp))
    Text("Nouvelle")
}

@Composable
fun RowScope.backButtonSecondary() {
    Text("Retour")
}

@Composable
fun RowScope.nextButton() {
    Text("Suivant")
}

@Composable
fun ColumnScope.unrecognizedModelCardText() {
    // The 0xFF prefix is the alpha byte, so the colour is fully opaque. The disclaimer card uses
    // the same colour value.
    Text(
        "ℹ️ Marque/modèle non reconnus dans notre catalogue : l'analyse sera générée " +
            "normalement, mais restera enregistrée uniquement sur ce téléphone (pas de sauvegarde en ligne).",
        modifier = Modifier.padding(12.dp),
        color = Color(0xFFE65100),
        fontSize = 12.sp
    )
}

@Composable
fun ColumnScope.marketCardContent() {
    // The inner Column adds 18dp of padding on every side inside whatever Column the caller's card
    // provides.
    Column(Modifier.padding(18.dp)) {
        // A line height of 22sp on 16sp text adds 6sp of leading per line when the headline wraps.
        Text(
            "Sur le marché de l'occasion, le vendeur connaît la voiture. Pas vous.",
            color = Color(0xFF1A2332),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 22.sp
        )
        Spacer(Modifier.height(10.dp))
        Text(
            "Décrivez le véhicule visé — marque, année, kilométrage, prix demandé, usage prévu. " +
                "En moins d'une minute, l'analyse renvoie un avis argumenté sur ce véhicule précis, " +
                "dans les conditions de roulage d'Afrique centrale : pistes, carburant, disponibilité des pièces.",
            color = Color(0xFF5A6B7D),
            fontSize = 13.sp,
            lineHeight = 19.sp
        )
    }
}

@Composable
fun ColumnScope.reportSampleCardContent() {
    Column(Modifier.padding(14.dp)) {
        // fillMaxWidth gives SpaceBetween room to work, pushing the title block to the start and
        // the score to the end. Without it, the Row wraps its content and the two sit side by
        // side.
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Column {
                Text(
                    "Berline 2014 — 145 000 km",
                    color = Color(0xFF1A2332),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    "Exemple de rapport",
                    color = Color(0xFF8896A8),
                    fontSize = 10.sp
                )
            }
            // The score is a fixed string that belongs to the sample report, not a computed value.
            Text(
                "62/100",
                color = Color(0xFFF57F17),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(Modifier.height(10.dp))
        // Each call passes a label and then a value. The five calls run in this order inside the
        // padded Column, below the 10dp gap.
        AuthStore.sampleReportLine("Verdict", "Négociable sous conditions")
        AuthStore.sampleReportLine("Marge de négociation", "environ 12 %")
        AuthStore.sampleReportLine("Coût 12 mois estimé", "carburant + entretien + assurance")
        AuthStore.sampleReportLine("Points d'inspection", "18 répartis en 6 catégories")
        AuthStore.sampleReportLine("Signaux d'alerte", "3 à vérifier avant achat")
    }
}

@Composable
fun ColumnScope.disclaimerCardText() {
    Text(
        "L'analyse est une aide à la décision, pas une expertise mécanique. Elle repose sur les éléments " +
            "que vous saisissez et sur les défauts connus du modèle : elle ne remplace ni un essai routier, " +
            "ni le passage au pont. Quand le dossier le justifie, le rapport vous recommande explicitement " +
            "une inspection ExpertDiag.",
        modifier = Modifier.padding(12.dp),
        color = Color(0xFFE65100),
        fontSize = 11.sp,
        lineHeight = 16.sp
    )
}

@Composable
fun RowScope.startAnalysisButton() {
    // No size is given, so the icon keeps its default size, separated from the bold label by an
    // 8dp gap.
    Icon(Icons.Filled.PlayArrow, contentDescription = null)
    Spacer(Modifier.width(8.dp))
    Text("Commencer l'analyse", fontWeight = FontWeight.Bold)
}

@Composable
fun RowScope.activateLicenseButton() {
    // An explicit colour overrides the content colour that the enclosing button would otherwise
    // supply to Text.
    Text("Activer ma licence", color = Color.White, fontWeight = FontWeight.Bold)
}

@Composable
fun RowScope.viewPlansButton() {
    // This label uses its own colour instead of white, unlike the license button.
    Text("Voir les plans", color = Color(0xFFFF6B00), fontWeight = FontWeight.Bold)
}

@Composable
fun RowScope.closeButton() {
    Text("Fermer")
}

// Vertical gap item of a lazy list.
@Composable
fun LazyItemScope.spacerItem() {
    // With no width set, the Spacer takes up only 12dp of height in the list.
    Spacer(Modifier.height(12.dp))
}
