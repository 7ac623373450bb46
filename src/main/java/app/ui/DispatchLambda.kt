package app.ui

import app.pricing.QuoteViewModel
import app.quote.PartPriceReference
import kotlin.coroutines.Continuation

/**
 * Action de collecte liée à un modèle de vue. Genre 22 : range le catalogue de prix des pièces reçu
 * dans le [QuoteViewModel], puis recalcule le devis (comme le fait la collecte de son init).
 */
class DispatchLambda(private val kind: Int, private val target: Any?, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        val viewModel = target as QuoteViewModel
        viewModel._references.value = value as List<PartPriceReference>
        viewModel.recalculate()
    }
}
