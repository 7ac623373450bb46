/*
 * Renders certification visuals as a Compose content lambda of shape (Any, Composer, Int) -> Unit,
 * choosing one of four layouts from the integer kind. The payload is untyped and is cast only at
 * draw time to the type the chosen kind expects, so a payload that doesn't match its kind throws
 * ClassCastException during composition rather than at construction. The tint colours the score,
 * grade, badge or icon in every layout.
 */
package app.certification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.ColorPalette
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared content block for certification cards and badges.
 * [kind] selects what is drawn: 0 = detail card, 1 = list item card,
 * 2 = badge text, anything else = tinted icon box.
 */
class ComposeContent2(
    val payload: Any?,
    val kind: Int,
    val tint: Color
) : (Any, Composer, Int) -> Unit {

    /**
     * Stores the icon as the payload with kind 3, which lands in the else branch of Content; any
     * kind outside 0 to 2 would draw the same icon box.
     */
    constructor(tint: Color, icon: ImageVector) : this(icon, 3, tint)

    override fun invoke(scope: Any, composer: Composer, changed: Int) = u1.runComposable(composer) { Content(scope) }

    @Composable
    fun Content(scope: Any) {
        when (kind) {
            0 -> {
                // A null or non-detail payload throws here, since the cast is non-nullable.
                val de = payload as ReceivedCertifDetail
                Column(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // For a fractional score, toInt drops the fraction rather than rounding, so
                    // 87.9 is shown as 87/100.
                    Text(
                        text = "${de.globalScore.toInt()}/100",
                        color = tint,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineLarge
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The match is exact and case-sensitive, so "a", an empty grade or any
                    // unlisted value all show "Non évalué".
                    val gradeLabel = when (de.grade) { "A" -> "Excellent"; "B" -> "Bon"; "C" -> "Moyen"; "D" -> "Médiocre"; else -> "Non évalué" }
                    Text(text = "${de.grade} — $gradeLabel", color = tint, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "${de.vehicleMake} ${de.vehicleModel} ${de.vehicleYear}",
                        style = MaterialTheme.typography.bodyLarge,
                        color = ColorPalette.TextPrimary, textAlign = TextAlign.Center
                    )
                }
            }
            1 -> {
                val item = payload as ReceivedCertifItem
                Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(imageVector = Icons.Filled.Description, contentDescription = null, modifier = Modifier.size(28.dp), tint = ColorPalette.Accent)
                    Spacer(modifier = Modifier.width(14.dp))
                    // weight(1f) gives this column all width left over after the icon and the
                    // score column, which keeps the score pinned to the row's end.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = "${item.vehicleMake} ${item.vehicleModel} ${item.vehicleYear}", style = MaterialTheme.typography.bodyLarge, color = ColorPalette.TextPrimary, fontWeight = FontWeight.SemiBold)
                        Spacer(modifier = Modifier.height(2.dp))
                        // seconds is multiplied by 1000 because Date takes milliseconds; the
                        // formatter uses French month names and the JVM default time zone, and a
                        // null ingestedAt gives an empty line, so the row's height stays the same.
                        Text(
                            text = item.ingestedAt?.let { SimpleDateFormat("dd MMM yyyy", Locale.FRENCH).format(Date(it.seconds * 1000)) } ?: "",
                            style = MaterialTheme.typography.bodySmall,
                            color = ColorPalette.TextSecondary
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    Column(horizontalAlignment = Alignment.End) {
                        Text("${item.globalScore.toInt()}/100", color = tint, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(item.grade, color = tint, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
                    }
                }
            }
            2 -> {
                // Unlike the other branches, this cast accepts null, but a payload of any other
                // non-String type still throws.
                val text = payload as String?
                // The badge is only shown when there is something to display
                if (text != null) {
                    Badge(containerColor = tint) {
                        Text(text)
                    }
                }
            }
            else -> {
                // Kind 3 from the secondary constructor, and any other unknown kind, reaches this
                // cast, so the payload must be an ImageVector.
                val icon = payload as ImageVector
                // The Int passed to RoundedCornerShape is a percentage of the box size, not dp;
                // the background is the tint at 12% opacity, while the icon uses the full tint.
                Box(modifier = Modifier.size(36.dp).background(tint.copy(alpha = 0.12f), RoundedCornerShape(10)), contentAlignment = Alignment.Center) {
                    Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = tint)
                }
            }
        }
    }
}
