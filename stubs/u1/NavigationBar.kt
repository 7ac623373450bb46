// Shim: shrunk, merged classes of material3's bottom bar pieces: u1.x4_2.a NavigationBar(modifier, containerColor,
// contentColor, tonalElevation, windowInsets, content) whose constant `$default` mask R8 folded away (null and 0L
// stand for defaults); u1.d3_2.a FloatingActionButton with its mask; u1.w2_2.a FloatingActionButtonDefaults.elevation.
package u1

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@Suppress("UNUSED_PARAMETER")
object x4_2 {
    /**
     * containerColor and tonalElevation have no default path: 0L gives a transparent bar and 0f no
     * tonal elevation, not NavigationBarDefaults' colour and elevation.
     */
    @JvmStatic fun a(
        modifier: Modifier?, containerColor: Long, contentColor: Long, tonalElevation: Float, windowInsets: WindowInsets?,
        content: Any, composer: Composer, changed: Int,
    ) = runComposable(composer) {
        val container = color(containerColor)
        // contentColor 0L, which is also Color.Transparent's packed value, always resolves to
        // contentColorFor(container), so a transparent content colour cannot be passed.
        NavigationBar(
            modifier = modifier ?: Modifier,
            containerColor = container,
            contentColor = if (contentColor == 0L) contentColorFor(container) else color(contentColor),
            tonalElevation = tonalElevation.dp,
            windowInsets = windowInsets ?: NavigationBarDefaults.windowInsets,
            content = erased<@Composable RowScope.() -> Unit>(content),
        )
    }
}

@Suppress("UNUSED_PARAMETER")
object d3_2 {
    @JvmStatic fun a(
        onClick: Function0<*>, modifier: Modifier?, shape: Shape?, containerColor: Long, contentColor: Long,
        elevation: FloatingActionButtonElevation?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        val container = if (default.isDefault(3)) FloatingActionButtonDefaults.containerColor else color(containerColor)
        FloatingActionButton(
            onClick = { onClick() },
            modifier = if (default.isDefault(1) || modifier == null) Modifier else modifier,
            shape = if (default.isDefault(2) || shape == null) FloatingActionButtonDefaults.shape else shape,
            containerColor = container,
            contentColor = if (default.isDefault(4)) contentColorFor(container) else color(contentColor),
            elevation = if (default.isDefault(5) || elevation == null) FloatingActionButtonDefaults.elevation() else elevation,
            interactionSource = if (default.isDefault(6)) null else interactionSource,
            content = erased<@Composable () -> Unit>(content),
        )
    }
}

@Suppress("UNUSED_PARAMETER")
object w2_2 {
    @JvmStatic fun a(defaultElevation: Float, pressedElevation: Float, composer: Composer, changed: Int, default: Int): FloatingActionButtonElevation {
        lateinit var elevation: FloatingActionButtonElevation
        runComposable(composer) {
            elevation = FloatingActionButtonDefaults.elevation(
                defaultElevation = if (default.isDefault(0)) 6.dp else defaultElevation.dp,
                pressedElevation = if (default.isDefault(1)) 6.dp else pressedElevation.dp,
            )
        }
        return elevation
    }
}
