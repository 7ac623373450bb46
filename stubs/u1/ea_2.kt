// Shim: shrunk, merged class u1.ea_2; b is material3 Text(String) as R8 left it: textDecoration and
// onTextLayout dropped, the `$default` mask still counting the 17 original parameters.
package u1

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Only 2 (Ellipsis) and 3 (Visible) are told apart and every other int gives Clip, whereas
 * material3's value class TextOverflow keeps whatever int it wraps.
 */
internal fun textOverflow(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}

object ea_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun b(
        text: String, modifier: Modifier?, textColor: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textAlign: m3.i_2?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = runComposable(composer) {
        Text(
            text = text,
            modifier = if (default.isDefault(1) || modifier == null) Modifier else modifier,
            color = if (default.isDefault(2)) Color.Unspecified else color(textColor),
            fontSize = if (default.isDefault(3)) TextUnit.Unspecified else textUnit(fontSize),
            fontStyle = if (default.isDefault(4)) null else (fontStyle as f3.s_2?)?.fontStyle(),
            fontWeight = if (default.isDefault(5)) null else fontWeight,
            fontFamily = if (default.isDefault(6)) null else fontFamily,
            letterSpacing = if (default.isDefault(7)) TextUnit.Unspecified else textUnit(letterSpacing),
            textAlign = if (default.isDefault(9)) null else textAlign?.textAlign(),
            lineHeight = if (default.isDefault(10)) TextUnit.Unspecified else textUnit(lineHeight),
            overflow = if (default.isDefault(11)) TextOverflow.Clip else textOverflow(overflow),
            softWrap = default.isDefault(12) || softWrap,
            maxLines = if (default.isDefault(13)) Int.MAX_VALUE else maxLines,
            minLines = if (default.isDefault(14)) 1 else minLines,
            style = if (default.isDefault(16) || style == null) LocalTextStyle.current else style,
        )
    }
}
