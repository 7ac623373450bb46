// Shim: shrunk, merged classes of material3 tabs, whose constant `$default` masks R8 folded away (null, false and
// 0L stand for defaults): u1.s8_2.b Tab(selected, onClick, modifier, enabled, text, selectedContentColor,
// unselectedContentColor, interactionSource) with icon dropped; u1.f9_2.a ScrollableTabRow(selectedTabIndex,
// modifier, containerColor, contentColor, edgePadding, indicator, divider, tabs).
package u1

import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("UNUSED_PARAMETER")
object s8_2 {
    @JvmStatic fun b(
        selected: Boolean, onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, text: Any?,
        selectedContentColor: Long, unselectedContentColor: Long, interactionSource: Any?, composer: Composer, changed: Int,
    ) = runComposable(composer) {
        Tab(
            selected = selected,
            onClick = { onClick() },
            modifier = modifier ?: Modifier,
            text = text?.let { erased<@Composable () -> Unit>(it) },
        )
    }
}

@Suppress("UNUSED_PARAMETER")
object f9_2 {
    @JvmStatic fun a(
        selectedTabIndex: Int, modifier: Modifier?, containerColor: Long, contentColor: Long, edgePadding: Float,
        indicator: Any?, divider: Any?, tabs: Any, composer: Composer, changed: Int,
    ) = runComposable(composer) {
        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = modifier ?: Modifier,
            containerColor = color(containerColor),
            contentColor = if (contentColor == 0L) TabRowDefaults.primaryContentColor else color(contentColor),
            edgePadding = edgePadding.dp,
            tabs = erased<@Composable () -> Unit>(tabs),
        )
    }
}
