/*
 * Draws the inside of an adapter choice card. The left side shows the title with a colored badge
 * and a gray subtitle below, and the right side shows a selection icon. Being an extension on
 * ColumnScope, invoke runs inside a column's content. It keeps no state of its own: selection,
 * texts and accent color all come from the constructor fields.
 */
package app.scan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ObdCardContent(
    val selected: Boolean,
    val accentColor: Color,
    val subtitle: String,
    val title: String,
    val badge: String
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives this column all the width the icon leaves, so the icon stays at the
            // right edge.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The title takes the free width of the inner row, which keeps the badge at
                    // its end; a long title wraps instead of pushing the badge away.
                    Text(
                        title,
                        modifier = Modifier.weight(1f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // The badge background uses the same accentColor that tints the icon of a
                    // selected entry.
                    Card(
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(containerColor = accentColor)
                    ) {
                        Text(badge)
                    }
                }
                // Puts 6 dp between the title row and the subtitle.
                Spacer(modifier = Modifier.height(6.dp))
                Text(subtitle, color = Color.Gray, fontSize = 12.sp)
            }
            // Selected entries show a filled check in the accent color, others an empty radio
            Icon(
                if (selected) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked,
                contentDescription = null,
                tint = if (selected) accentColor else Color.Gray
            )
        }
    }
}
