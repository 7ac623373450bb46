/*
 * Restart lambda for StringResources.ProductListScreen. It keeps the view model, the loading flag,
 * both click callbacks and the original changed and defaults masks, and on each invocation replays
 * the call with them. All five kind branches are identical, so kind selects nothing observable and
 * any value, including ones above 3, behaves the same.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.catalog.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.components.StringResources

/** Restart lambda of the product list screen; every [kind] recomposes it the same way. */
class ProductScreenLambda(
    val viewModel: ProspectViewModel,
    val loading: Boolean,
    val onProductClick: Function1<*, *>,
    val onDigitalProductClick: Function1<*, *>,
    val changed: Int,
    val defaults: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedArg: Int) {
        when (kind) {
            0 -> {
                // Bit 0 is set on the captured flags before updateChangedFlags, and changedArg is
                // ignored, so the flags always come from the stored value; for example, a captured
                // 6 becomes 7.
                val updateChangedFlags = updateChangedFlags(changed or 1)
                // defaults is forwarded untouched, unlike changed, which is adjusted first; every
                // branch passes the arguments in the same order.
                StringResources.ProductListScreen(viewModel, loading, onProductClick, onDigitalProductClick, composer,
                        updateChangedFlags, defaults)
            }
            1 -> {
                val updateChangedFlags = updateChangedFlags(changed or 1)
                StringResources.ProductListScreen(viewModel, loading, onProductClick, onDigitalProductClick, composer,
                        updateChangedFlags, defaults)
            }
            2 -> {
                val updateChangedFlags = updateChangedFlags(changed or 1)
                StringResources.ProductListScreen(viewModel, loading, onProductClick, onDigitalProductClick, composer,
                        updateChangedFlags, defaults)
            }
            3 -> {
                val updateChangedFlags = updateChangedFlags(changed or 1)
                StringResources.ProductListScreen(viewModel, loading, onProductClick, onDigitalProductClick, composer,
                        updateChangedFlags, defaults)
            }
            else -> {
                val updateChangedFlags = updateChangedFlags(changed or 1)
                StringResources.ProductListScreen(viewModel, loading, onProductClick, onDigitalProductClick, composer,
                        updateChangedFlags, defaults)
            }
        }
    }
}
