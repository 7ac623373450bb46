/*
 * Draws fixed parts of the maintenance screen chosen by an integer id, with one shared companion
 * instance for each id; the p1 argument is ignored.
 */
package app.ui.maintenance

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.SurfaceContent
import app.ui.theme.ColorPalette

class PlaceholderContent(val id: Int) : (Any, Composer, Int) -> Unit {
    companion object {
        @JvmField
        val smallSpacer: PlaceholderContent = PlaceholderContent(0)
        @JvmField
        val memoryCard: PlaceholderContent = PlaceholderContent(1)
        @JvmField
        val divider: PlaceholderContent = PlaceholderContent(2)
        @JvmField
        val largeSpacer: PlaceholderContent = PlaceholderContent(3)
    }

    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        // Ids 0 to 2 each have their own branch; any other id, including the 3 used by
        // largeSpacer, draws a 72 dp spacer.
        when (val id = this.id) {
            // smallSpacer draws an 8 dp vertical gap.
            0 -> Spacer(Modifier.height(8.dp))
            // memoryCard draws a heading in 16 sp primary text, a 4 dp gap, then a line of 13 sp
            // secondary text.
            1 -> {
                Text(
                    text = "Votre voiture a une m\u00e9moire.",
                    color = ColorPalette.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = f3.v_2.p
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = "On est l\u00e0 si elle ne r\u00e9pond plus.",
                    color = ColorPalette.textSecondary,
                    fontSize = 13.sp
                )
            }
            // divider draws a full-width SurfaceContent with AuthMethod.content as its body and
            // changed flags 0x36.
            2 -> SurfaceContent(Modifier.fillMaxWidth(1f), AuthMethod.content, p2, 0x36)
            else -> Spacer(Modifier.height(72.dp))
        }
    }
}
