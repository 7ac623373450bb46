/*
 * Fills a chart or grid builder scope from a fixed item list, and index decides what the incoming
 * object must be cast to: a line series, a column series, one of two lazy grid layouts, or a pair
 * to be labeled. The chart and grid branches act on the scope and return Unit, and only the final
 * branch returns a value.
 */
package admin.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.maintenance.LambdaDispatcher
import app.screens.ItemContentLambda
import app.screens.ListItemAccessor
import app.ui3.ItemKeyLambda
import com.patrykandpatrick.vico.core.cartesian.data.ColumnCartesianLayerModel
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel

class GridContentBuilder(
    val items: List<Any>,
    val index: Int,
) : (Any) -> Any {
    override fun invoke(obj: Any): Any {
        when (index) {
            0 -> {
                // A scope of any other type throws ClassCastException, and indexes 0 and 1 both
                // feed the whole numeric list as one series.
                val scope = obj as LineCartesianLayerModel.BuilderScope
                @Suppress("UNCHECKED_CAST")
                val values = items as Collection<Number>
                scope.series(values)
            }
            1 -> {
                val scope = obj as ColumnCartesianLayerModel.BuilderScope
                @Suppress("UNCHECKED_CAST")
                val values = items as Collection<Number>
                scope.series(values)
            }
            2 -> {
                val scope = obj as LazyGridScope
                // The count equals items.size, so the content-type and content lambdas are indexed
                // over the same list.
                scope.items(
                    count = items.size,
                    contentType = ListItemAccessor(items, 9),
                    itemContent = ItemContentLambda(items, 2),
                )
            }
            3 -> {
                val scope = obj as LazyGridScope
                // Unlike index 2, this layout also supplies item keys for its grid items.
                val keySelector = LambdaDispatcher(5)
                scope.items(
                    count = items.size,
                    key = ItemKeyLambda(23, keySelector, items),
                    contentType = ListItemAccessor(items, 12),
                    itemContent = ItemContentLambda(items, 4),
                )
            }
            else -> {
                // The pair must hold two strings, and the label is returned only when items
                // contains the id.
                val pair = obj as Pair<*, *>
                val id = pair.first as String
                val label = pair.second as String
                // Achievements that are not unlocked show a padlock.
                return if (items.contains(id)) label else "\uD83D\uDD12"
            }
        }
        return Unit
    }
}
