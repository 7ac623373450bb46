package catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.SecondaryText
import java.text.NumberFormat
import java.util.Locale

/** Prix en francs entiers, groupés à la française : 15000 donne « 15 000 FCFA ». */
fun formatPrice(price: Long): String {
    val format = NumberFormat.getNumberInstance(Locale.FRANCE)
    format.maximumFractionDigits = 0
    return format.format(price) + "\u00a0FCFA"
}

/** Pastille de stock : [text] en blanc sur [color]. */
@Composable
fun StockBadge(text: String, color: Color) {
    Text(
        text,
        Modifier.background(color, RoundedCornerShape(6.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color.White,
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold
    )
}

/** Type de fichier d'un produit numérique, en majuscules (PDF, ZIP...). */
@Composable
fun FileTypeLabel(fileType: String) {
    Text(fileType.uppercase(Locale.ROOT), color = SecondaryText, fontSize = 11.sp, fontWeight = FontWeight.Bold)
}

/** Véhicules compatibles sur une ligne, séparés par des virgules ; rien quand la liste est vide. */
@Composable
fun CompatibilityRow(compatibility: List<String>) {
    if (compatibility.isNotEmpty()) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                compatibility.joinToString(", "),
                color = SecondaryText,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
