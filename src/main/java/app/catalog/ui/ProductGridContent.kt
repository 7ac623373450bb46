package app.catalog.ui

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import app.lambdas.IndexedLambda
import app.screens.ListItemAccessor
import app.ui.MappingFunction
import app.ui.ScreenLambda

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
        val gridScope = scopeArg as f1.j
        val onProductClick = this.onProductClick
        val context = this.context
        val onDigitalProductClick = this.onDigitalProductClick
        val contentType = MappingFunction(9)
        val products = this.products
        // Each product gets one cell. Its content comes from kind 3 of ListItemContent, with
        // onProductClick as first and context as second.
        gridScope.G(products.size, IndexedLambda(12, contentType, products), ListItemAccessor(products, 6),
                ComposableLambdaKt.composableLambdaInstance(699646206, true,
                        ListItemContent(products, onProductClick, context, 3)))
        // The footer is added only once loading has finished, so it always follows every product
        // cell.
        if (!isLoading) {
            val footerSpan = MappingFunction(10)
            val footer: ComposableLambda = ComposableLambdaKt.composableLambdaInstance(1621094596, true,
                    ScreenLambda(onDigitalProductClick, footerState, context, 11))
            val intervals: bj.i_2 = gridScope.g
            val span = f1.i_2(0, footerSpan)
            val type = f1.q_2(1, 3)
            val itemContent: ComposableLambda = ComposableLambdaKt.composableLambdaInstance(-34608120, true,
                    e1.g_2(footer, 1))
            // This appends a single item after the product cells. Its span comes from footerSpan,
            // and it renders the footer built from onDigitalProductClick and footerState.
            intervals.a(1, f1.g_2(null, span, type, itemContent))
            gridScope.h = true
        }
        return Unit
    }
}
