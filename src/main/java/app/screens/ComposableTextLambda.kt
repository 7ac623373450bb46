/*
 * Renders one small text element chosen by an integer kind, as a composable function object that
 * takes the Composer and change flags. The text and kind are fixed at construction, and each call
 * to invoke emits one element for that kind.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.admin.roleColor
import app.theme.ColorPalette
import java.util.Locale

/**
 * Small text content shared by several screens; [kind] selects the variant.
 */
class ComposableTextLambda(
    private val text: String,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed flags are not passed on, so the kind switch runs inside the wrapped composable
     * body.
     */
    override fun invoke(composer: Composer, changed: Int) = u1.runComposable(composer) {
        when (this.kind) {
            0 -> {
                // Underscores become spaces and only the first character is uppercased, so
                // "oil_change" shows as "Oil change".
                Text(
                    text = this.text.replace('_', ' ').replaceFirstChar { c -> c.uppercase() },
                )
            }
            1 -> {
                Text(text = this.text)
            }
            2 -> {
                Text(text = this.text)
            }
            3 -> {
                // Uppercasing follows French locale rules rather than the device default, so the
                // result does not change with the device language.
                Text(text = this.text.uppercase(Locale.FRANCE))
            }
            // The dot is a 10 dp box whose fill color comes from roleColor of the text, so the
            // text itself is not shown for this kind.
            4 -> {
                // Small colored dot for the value
                d1.n_2.a(
                    ad.e0_2.y(androidx.compose.foundation.layout.c_2.m(Modifier, 10.dp), k1.e_2.a)
                        .background(roleColor(this.text), d2.c0_2.a),
                )
            }
            5 -> {
                // A blank or whitespace-only text falls back to the literal "file".
                Text(text = if (this.text.isBlank()) "file" else this.text)
            }
            6 -> {
                Text(text = this.text)
            }
            7 -> {
                Text(text = this.text)
            }
            8 -> {
                Text(text = this.text)
            }
            9 -> {
                Text(text = this.text)
            }
            10 -> {
                // The color is a packed ARGB long literal rather than a palette entry.
                Text(text = this.text, color = Color(4288325559L), fontSize = 14.sp)
            }
            11 -> {
                Text(text = this.text, fontSize = 13.sp)
            }
            12 -> {
                Text(text = this.text, fontSize = 14.sp)
            }
            13 -> {
                Text(text = this.text, fontSize = 14.sp)
            }
            14 -> {
                Text(text = this.text)
            }
            15 -> {
                Text(text = this.text)
            }
            16 -> {
                Text(text = this.text)
            }
            17 -> {
                Text(text = this.text, fontSize = 11.sp)
            }
            18 -> {
                Text(text = this.text, fontSize = 13.sp, lineHeight = 18.sp)
            }
            19 -> {
                Text(text = this.text, fontSize = 12.sp)
            }
            20 -> {
                Text(text = this.text, fontSize = 12.sp)
            }
            21 -> {
                Text(text = this.text, fontSize = 12.sp)
            }
            22 -> {
                Text(text = this.text, fontSize = 12.sp)
            }
            23 -> {
                Text(text = this.text, fontSize = 12.sp)
            }
            24 -> {
                // Title style: 16 sp text in the palette title color.
                Text(
                    text = this.text,
                    fontSize = 16.sp,
                    fontWeight = f3.v_2.p,
                    color = ColorPalette.titleColor,
                )
            }
            else -> {
                // Any kind outside 0 to 24, including negatives, shows the text unstyled, like the
                // plain cases.
                Text(text = this.text)
            }
        }
    }
}
