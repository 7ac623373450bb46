// Shim: semantic aliases of material3 Text in its lowered form (as u1.ea_2.b): u1.TextLabel.Label; and
// u1.ActionButton.typography(composer, changed) = MaterialTheme.typography, u1.ActionButton.ItemCard = Card (as g2_2.c).
package u1

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

object TextLabel {
    @JvmStatic fun Label(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textAlign: m3.i_2?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = ea_2.b(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default,
    )
}

object ActionButton {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun typography(composer: Composer, changed: Int): Typography {
        // MaterialTheme.typography is read in a composable lambda run at once on the caller's
        // composer, with the changed flags ignored.
        lateinit var typography: Typography
        runComposable(composer) { typography = MaterialTheme.typography }
        return typography
    }

    /** Card in its lowered form (as g2_2.c). */
    @JvmStatic fun ItemCard(
        modifier: Modifier?, shape: androidx.compose.ui.graphics.Shape?, colors: androidx.compose.material3.CardColors?,
        elevation: androidx.compose.material3.CardElevation?, border: androidx.compose.foundation.BorderStroke?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = g2_2.c(modifier, shape, colors, elevation, border, content, composer, changed, default)
}
