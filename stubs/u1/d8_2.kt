// Shim: shrunk, merged class u1.d8_2 of material3 Surface: a(modifier, shape, color, contentColor, tonalElevation,
// shadowElevation, border, content) and c, the clickable one (onClick, modifier, enabled, shape, color, contentColor,
// tonalElevation, shadowElevation, border, interactionSource, content), with their `$default` masks.
package u1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@Suppress("UNUSED_PARAMETER")
object d8_2 {
    /**
     * Unlike the library, a null modifier or shape falls back to its default even when its mask
     * bit is clear, and the caller's changed flags are ignored.
     */
    @JvmStatic fun a(
        modifier: Modifier?, shape: Shape?, surfaceColor: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, border: BorderStroke?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        val d = default
        val container = if (d.isDefault(2)) MaterialTheme.colorScheme.surface else color(surfaceColor)
        Surface(
            modifier = if (d.isDefault(0) || modifier == null) Modifier else modifier,
            shape = if (d.isDefault(1) || shape == null) RectangleShape else shape,
            color = container,
            contentColor = if (d.isDefault(3)) contentColorFor(container) else color(contentColor),
            tonalElevation = if (d.isDefault(4)) 0.dp else tonalElevation.dp,
            shadowElevation = if (d.isDefault(5)) 0.dp else shadowElevation.dp,
            border = if (d.isDefault(6)) null else border,
            content = erased<@Composable () -> Unit>(content),
        )
    }

    /**
     * The same null fallbacks for modifier and shape apply here, and changed is ignored too.
     */
    @JvmStatic fun c(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, surfaceColor: Long, contentColor: Long,
        tonalElevation: Float, shadowElevation: Float, border: BorderStroke?, interactionSource: MutableInteractionSource?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        val d = default
        val container = if (d.isDefault(4)) MaterialTheme.colorScheme.surface else color(surfaceColor)
        Surface(
            onClick = { onClick() },
            modifier = if (d.isDefault(1) || modifier == null) Modifier else modifier,
            enabled = d.isDefault(2) || enabled,
            shape = if (d.isDefault(3) || shape == null) RectangleShape else shape,
            color = container,
            contentColor = if (d.isDefault(5)) contentColorFor(container) else color(contentColor),
            tonalElevation = if (d.isDefault(6)) 0.dp else tonalElevation.dp,
            shadowElevation = if (d.isDefault(7)) 0.dp else shadowElevation.dp,
            border = if (d.isDefault(8)) null else border,
            interactionSource = if (d.isDefault(9)) null else interactionSource,
            content = erased<@Composable () -> Unit>(content),
        )
    }
}
