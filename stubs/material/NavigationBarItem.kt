// Shim: semantic aliases of material3's bottom bar in lowered form: NavigationBarItem.navigationBarItem =
// RowScope.NavigationBarItem with its `$default` mask; navigationBar = NavigationBar (as u1.x4_2.a).
package material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object NavigationBarItem {
    /** Mask bits count the parameters after the receiver: 3 modifier, 4 enabled, 5 label, 6 alwaysShowLabel, 7 colors, 8 interactionSource. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun navigationBarItem(
        scope: RowScope, selected: Boolean, onClick: () -> Unit, icon: Any, modifier: Modifier?, enabled: Boolean,
        label: Any?, alwaysShowLabel: Boolean, colors: NavigationBarItemColors?,
        interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, default: Int,
    ) {
        fun isDefault(bit: Int) = default and (1 shl bit) != 0
        val content: @Composable () -> Unit = {
            with(scope) {
                NavigationBarItem(
                    selected = selected,
                    onClick = onClick,
                    icon = u1.erased<@Composable () -> Unit>(icon),
                    modifier = if (isDefault(3) || modifier == null) Modifier else modifier,
                    enabled = if (isDefault(4)) true else enabled,
                    label = if (isDefault(5) || label == null) null else u1.erased<@Composable () -> Unit>(label),
                    alwaysShowLabel = if (isDefault(6)) true else alwaysShowLabel,
                    colors = if (isDefault(7) || colors == null) NavigationBarItemDefaults.colors() else colors,
                    interactionSource = if (isDefault(8)) null else interactionSource,
                )
            }
        }
        // The caller's changed bits are dropped and 0 is passed instead, unlike the compiled
        // material3 function, which reads them.
        u1.erased<(Composer, Int) -> Unit>(content)(composer, 0)
    }

    @JvmStatic fun navigationBar(
        modifier: Modifier?, containerColor: Long, contentColor: Long, tonalElevation: Float, windowInsets: WindowInsets?,
        content: Any, composer: Composer, changed: Int,
    ) = u1.x4_2.a(modifier, containerColor, contentColor, tonalElevation, windowInsets, content, composer, changed)
}
