/*
 * Lays out the editable fields of one quote line and keeps no state of its own. Every value comes
 * in as a parameter and every edit goes out through a callback, so the caller owns the label,
 * quantity and price text. The label field is disabled for labour lines. Tapping a suggestion
 * writes it through the same onLabelChange that typing uses.
 */
package app.pricing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.quote.AssessmentItem
import app.theme.ColorPalette

/**
 * Corps d'une ligne du devis : numéro, verdict et suppression, désignation (figée pour la main
 * d'œuvre, avec jusqu'à trois suggestions sinon), puis quantité et prix unitaire.
 */
@Composable
fun LoginMode(
    isLabor: Boolean,
    label: String,
    onLabelChange: (String) -> Unit,
    suggestions: List<String>,
    index: Int,
    assessment: AssessmentItem?,
    onDelete: () -> Unit,
    quantity: Int,
    onQuantityChange: (Int) -> Unit,
    priceText: String,
    onPriceChange: (String) -> Unit,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // index is 0-based, so index 0 shows «Ligne 1». weight(1f) lets the text fill the row and
        // pushes the badge and delete button to the end.
        Text("Ligne ${index + 1}", modifier = Modifier.weight(1f), color = ColorPalette.mutedText, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
        PriceLabel(assessment)
        IconButton(onClick = onDelete, modifier = Modifier.size(28.dp)) { Icon(Icons.Outlined.Delete, contentDescription = "Supprimer") }
    }
    OutlinedTextField(
        value = label, onValueChange = onLabelChange, modifier = Modifier.fillMaxWidth(), enabled = !isLabor,
        label = { Text(if (isLabor) "Main d'\u0153uvre" else "Pi\u00e8ce") }, singleLine = true, shape = RoundedCornerShape(12.dp),
    )
    // Suggestions show only for part lines with a non-empty list, and every entry the caller
    // passes becomes a chip.
    if (!isLabor && suggestions.isNotEmpty()) {
        Spacer(Modifier.height(4.dp))
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            suggestions.forEach { suggestion ->
                Text(
                    suggestion,
                    modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(Color(0x1B000000)).clickable { onLabelChange(suggestion) }.padding(horizontal = 10.dp, vertical = 6.dp),
                    fontSize = 12.sp, fontWeight = FontWeight.Medium,
                )
            }
        }
    }
    Spacer(Modifier.height(8.dp))
    // Clearing the quantity field parses to null and sends 1, so the field shows 1 again. «3a»
    // also gives 1, while «12» gives 12. Weights 0.32 and 0.68 split the row about one third to
    // two thirds.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Une quantité illisible compte pour 1, comme dans la saisie du devis.
        OutlinedTextField(
            value = quantity.toString(), onValueChange = { onQuantityChange(it.toIntOrNull() ?: 1) }, modifier = Modifier.weight(0.32f),
            label = { Text("Qt\u00e9") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true, shape = RoundedCornerShape(12.dp),
        )
        // The price text goes out unparsed, and turning it into a number is left to whoever owns
        // onPriceChange.
        OutlinedTextField(
            value = priceText, onValueChange = onPriceChange, modifier = Modifier.weight(0.68f),
            label = { Text("Prix unitaire (FCFA)") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true, shape = RoundedCornerShape(12.dp),
        )
    }
}
