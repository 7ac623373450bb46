/*
 * Composable callable that renders the same items with one of three list composables chosen by
 * branch.
 */
package app.admin

import androidx.compose.runtime.Composable
import app.common.ItemList
import app.compatibility.CompatibilityList

private class ListContentLambda(private val items: List<*>, private val flags: Int, private val branch: Int) {
    @Composable
    operator fun invoke() {
        // Any branch other than 0 or 1 falls back to the generic ItemList.
        when (branch) {
            0 -> AdminMetricsList(items)
            1 -> CompatibilityList(items)
            else -> ItemList(items)
        }
    }
}
