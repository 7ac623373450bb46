/*
 * Routes a form string to a view-model setter chosen by kind. Kind 0 maps a city label to its
 * code, 1 filters years, 2 sets the model and clears the year, and any other kind sets the year
 * unchecked.
 */
package app.buying

import app.location.Cities

class BuyingViewModelHandler(private val viewModel: BuyingAssessmentViewModel, private val kind: Int) : (String) -> Unit {
    override fun invoke(v: String) {
        when (kind) {
            0 -> {
                val vv = viewModel
                // Le libelle choisi est converti en code de ville, sinon la ville par defaut.
                val code = Cities.cityPairs.firstOrNull { it.second == v }?.first ?: Cities.defaultCity
                vv.setCity(code)
            }
            // Accepts at most four digits. An empty string passes, so the field can be cleared,
            // while "20245" or "19a" are ignored.
            1 -> { val vv = viewModel; if (v.length <= 4 && v.all { it.isDigit() }) vv.setYearQuery(v) }
            2 -> { val vv = viewModel; vv.setModelQuery(v); vv.setYearQuery("") }
            else -> { val vv = viewModel; vv.setYearQuery(v) }
        }
    }
}
