// Shim: shrunk, merged class u1.d6_2; b is material3 Scaffold(modifier, topBar, bottomBar, snackbarHost,
// floatingActionButton, floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets, content).
package u1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private fun slot(value: Any?, default: Int, bit: Int): @Composable () -> Unit =
    if (default.isDefault(bit) || value == null) ({}) else erased(value)

object d6_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun b(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
        floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long, contentWindowInsets: WindowInsets?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        val container = if (default.isDefault(6)) MaterialTheme.colorScheme.background else color(containerColor)
        // floatingActionButtonPosition is found by comparing each FabPosition's hashCode with the
        // int, and first throws NoSuchElementException when none of the four matches, whereas
        // material3 Scaffold takes any FabPosition it is given.
        Scaffold(
            modifier = if (default.isDefault(0) || modifier == null) Modifier else modifier,
            topBar = slot(topBar, default, 1),
            bottomBar = slot(bottomBar, default, 2),
            snackbarHost = slot(snackbarHost, default, 3),
            floatingActionButton = slot(floatingActionButton, default, 4),
            floatingActionButtonPosition = if (default.isDefault(5)) FabPosition.End
            else listOf(FabPosition.Start, FabPosition.Center, FabPosition.End, FabPosition.EndOverlay)
                .first { it.hashCode() == floatingActionButtonPosition },
            containerColor = container,
            contentColor = if (default.isDefault(7)) contentColorFor(container) else color(contentColor),
            contentWindowInsets = if (default.isDefault(8) || contentWindowInsets == null) ScaffoldDefaults.contentWindowInsets else contentWindowInsets,
            content = erased<@Composable (PaddingValues) -> Unit>(content),
        )
    }
}
