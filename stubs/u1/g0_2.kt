// Shim: shrunk, merged class u1.g0_2; b is material3 TopAppBar(title, modifier, navigationIcon, actions,
// windowInsets, colors) with scrollBehavior dropped by R8, its `$default` mask counting the 7 original parameters.
package u1

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Unlike a direct TopAppBar call, scrollBehavior is always null, a null argument takes its default
 * even with a clear mask bit, and changed is ignored.
 */
object g0_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun b(
        title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, windowInsets: WindowInsets?,
        colors: TopAppBarColors?, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        TopAppBar(
            title = erased<@Composable () -> Unit>(title),
            modifier = if (default.isDefault(1) || modifier == null) Modifier else modifier,
            navigationIcon = if (default.isDefault(2) || navigationIcon == null) ({}) else erased<@Composable () -> Unit>(navigationIcon),
            actions = if (default.isDefault(3) || actions == null) ({}) else erased<@Composable RowScope.() -> Unit>(actions),
            windowInsets = if (default.isDefault(4) || windowInsets == null) TopAppBarDefaults.windowInsets else windowInsets,
            colors = if (default.isDefault(5) || colors == null) TopAppBarDefaults.topAppBarColors() else colors,
        )
    }
}
