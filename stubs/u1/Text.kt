// Shim: semantic alias u1.Text = material3 Text, in its lowered form (explicit Composer, R8's parameter
// list as u1.ea_2.b) and its source form (colour and font size as the packed longs the app holds, or the colour
// as a Color).
package u1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

fun Text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textAlign: m3.i_2?, lineHeight: Long, overflow: Int,
    softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) = ea_2.b(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow,
    softWrap, maxLines, minLines, style, composer, changed, changed1, default,
)

@Composable
fun Text(
    text: String,
    color: Long = Color.Unspecified.value.toLong(),
    fontSize: Long = packUnit(0, Float.NaN),
    fontWeight: FontWeight? = null,
) = androidx.compose.material3.Text(text, color = color(color), fontSize = textUnit(fontSize), fontWeight = fontWeight)

/** Source form with a Color value (palette colours the app holds as Color). */
@Composable
fun Text(
    text: String,
    color: Color,
    fontSize: Long = packUnit(0, Float.NaN),
    fontWeight: FontWeight? = null,
) = androidx.compose.material3.Text(text, color = color, fontSize = textUnit(fontSize), fontWeight = fontWeight)
