// Shim: shrunk, merged class u1.q0_2 holding ButtonDefaults members: the field a is ContentPadding, a(...) is
// buttonColors(4 colours, mask), f(container, content) outlinedButtonColors, e() outlinedButtonColors(),
// g(content) textButtonColors(contentColor).
package u1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

@Suppress("UNUSED_PARAMETER")
object q0_2 {
    @JvmField val a: PaddingValues = ButtonDefaults.ContentPadding

    /**
     * A set mask bit passes Color.Unspecified rather than the library's own default argument.
     */
    private fun c(value: Long, default: Int, bit: Int) = if (default.isDefault(bit)) Color.Unspecified else color(value)

    @JvmStatic fun a(
        containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long,
        composer: Composer, changed: Int, default: Int,
    ): ButtonColors {
        lateinit var colors: ButtonColors
        runComposable(composer) {
            colors = ButtonDefaults.buttonColors(
                c(containerColor, default, 0), c(contentColor, default, 1),
                c(disabledContainerColor, default, 2), c(disabledContentColor, default, 3),
            )
        }
        return colors
    }

    /**
     * Disabled colours are never passed here, so they always keep the library defaults.
     */
    @JvmStatic fun f(containerColor: Long, contentColor: Long, composer: Composer, changed: Int, default: Int): ButtonColors {
        lateinit var colors: ButtonColors
        runComposable(composer) {
            colors = ButtonDefaults.outlinedButtonColors(c(containerColor, default, 0), c(contentColor, default, 1))
        }
        return colors
    }

    @JvmStatic fun e(composer: Composer, changed: Int): ButtonColors {
        lateinit var colors: ButtonColors
        runComposable(composer) { colors = ButtonDefaults.outlinedButtonColors() }
        return colors
    }

    @JvmStatic fun g(contentColor: Long, composer: Composer, changed: Int): ButtonColors {
        lateinit var colors: ButtonColors
        runComposable(composer) { colors = ButtonDefaults.textButtonColors(contentColor = color(contentColor)) }
        return colors
    }
}
