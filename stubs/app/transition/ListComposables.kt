// Shim: semantic alias app.transition.ListComposables.VerticalList = foundation's LazyColumn in its lowered
// form, as its callers pass it: modifier, state, contentPadding, verticalArrangement, horizontalAlignment,
// flingBehavior, userScrollEnabled, content (reverseLayout dropped by the shrinker; the $default mask still
// counts it, at position 3).
package app.transition

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import u1.runComposable

object ListComposables {
    /**
     * The changed argument is ignored and reverseLayout is never passed, so LazyColumn keeps its
     * default of false whatever the caller meant, and bit 8 of default is never read.
     */
    @JvmStatic fun VerticalList(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean,
        content: Function1<*, *>, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        @Suppress("UNCHECKED_CAST")
        LazyColumn(
            modifier = if (default and 1 != 0) Modifier else modifier!!,
            state = if (default and 2 != 0) rememberLazyListState() else state!!,
            contentPadding = if (default and 4 != 0) PaddingValues(0.dp) else contentPadding!!,
            verticalArrangement = if (default and 16 != 0) Arrangement.Top else verticalArrangement!!,
            horizontalAlignment = if (default and 32 != 0) Alignment.Start else horizontalAlignment!!,
            flingBehavior = if (default and 64 != 0) ScrollableDefaults.flingBehavior() else flingBehavior!!,
            userScrollEnabled = if (default and 128 != 0) true else userScrollEnabled,
            content = content as LazyListScope.() -> Unit,
        )
    }
}
