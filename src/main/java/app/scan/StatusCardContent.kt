/*
 * Stores the arguments for StatusCard so the card can be drawn later by invoking this object.
 * Every field is passed through unchanged, in declaration order.
 */
package app.scan

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.scan.ui.StatusCard

class StatusCardContent(
    val title: String,
    val subtitle: String,
    val badge: String,
    val accentColor: Color,
    val selected: Boolean,
    val enabled: Boolean,
    val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        StatusCard(title, subtitle, badge, accentColor, selected, enabled, onClick)
    }
}
