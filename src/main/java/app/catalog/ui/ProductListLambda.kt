/*
 * Restart lambda that re-invokes StringResources.ProductList with the captured list and callbacks.
 * Both kind branches are identical: each forwards the stored changed flags with bit 0 set through
 * updateChangedFlags and ignores the caller's changedArg. As a result, kind has no observable
 * effect, and the list and callbacks reach ProductList exactly as they were captured.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.catalog.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.components.StringResources

/** Restart lambda of the product list; both kinds recompose it the same way. */
class ProductListLambda(
    val products: List<*>,
    val onProductClick: Function1<*, *>,
    val onDigitalProductClick: DigitalProductHandler,
    val changed: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedArg: Int) {
        when (kind) {
            0 -> {
                val updateChangedFlags = updateChangedFlags(changed or 1)
                StringResources.ProductList(products, onProductClick, onDigitalProductClick, composer,
                        updateChangedFlags)
            }
            else -> {
                val updateChangedFlags = updateChangedFlags(changed or 1)
                StringResources.ProductList(products, onProductClick, onDigitalProductClick, composer,
                        updateChangedFlags)
            }
        }
    }
}
