package app.home

/** Déclenche une opération du `HomeViewModel` selon `kind`. */
class ViewModelAction(private val viewModel: HomeViewModel, private val kind: Int) : () -> Unit {
    /**
     * kind 0 refreshes preferences; any other value dismisses the first action card.
     */
    override fun invoke() = when (kind) {
        0 -> viewModel.refreshPreferences()
        else -> viewModel.dismissFirstActionCard()
    }
}
