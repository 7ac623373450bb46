package app.activation

/**
 * Actions de l'écran de choix de formule : sélection de la formule, de la période de facturation
 * ou passage à la saisie du code.
 */
class PlanSelectAction(
    private val viewModel: PhoneVerificationViewModel,
    /** 0 = formule "plus", 1 = formule "premium", 2 = mensuel, 3 = annuel, autre = showEnterCode. */
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Any kind outside 0 to 3, negatives included, falls through to showEnterCode. The plan
        // and period strings are fixed literals.
        when (kind) {
            0 -> viewModel.selectPlan("plus")
            1 -> viewModel.selectPlan("premium")
            2 -> viewModel.selectBillingPeriod("monthly")
            3 -> viewModel.selectBillingPeriod("annual")
            else -> viewModel.showEnterCode()
        }
    }
}
