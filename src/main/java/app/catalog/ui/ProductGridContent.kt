/*
 * Fills a lazy grid with products.size cells, each rendered by ListItemContent kind 3. A single
 * footer cell rendered by ScreenLambda kind 11 follows only when loading is over. Keys and content
 * types for the cells come from ItemKeyFunction and ListItemAccessor over the same list.
 */
package app.catalog.ui

import android.content.Context
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import lists.ItemKeyFunction
import app.screens.ListItemAccessor
import app.ui.MappingFunction
import app.ui.ScreenLambda
import u1.erased

/** Grid content: one cell per product, followed by a full-width footer once loading is done. */
class ProductGridContent(
    val products: List<*>,
    val isLoading: Boolean,
    val onProductClick: Function1<*, *>,
    val context: Context,
    val onDigitalProductClick: Function1<*, *>,
    val footerState: State<*>
) : Function1<Any?, Any?> {

    override fun invoke(scopeArg: Any?): Any? {
        val gridScope = scopeArg as LazyGridScope
        val onProductClick = this.onProductClick
        val context = this.context
        val onDigitalProductClick = this.onDigitalProductClick
        val contentType = MappingFunction(9)
        val products = this.products
        // onProductClick and context go in as first and second, the order in which ListItemContent
        // kind 3 casts them.
        gridScope.items(products.size, ItemKeyFunction(12, contentType, products), null, ListItemAccessor(products, 6),
                erased(composableLambdaInstance(699646206, true,
                        ListItemContent(products, onProductClick, context, 3))))
        // With 8 products, the grid holds 8 items while loading and 9 afterwards. The footer has
        // no key, and its span comes from MappingFunction(10), invoked on the span scope and cast
        // to GridItemSpan.
        if (!isLoading) {
            val footerSpan = MappingFunction(10)
            val footer: ComposableLambda = composableLambdaInstance(1621094596, true,
                    ScreenLambda(onDigitalProductClick, footerState, context, 11))
            gridScope.item(null, { footerSpan(this) as GridItemSpan }, null, erased(footer))
        }
        return Unit
    }
}
