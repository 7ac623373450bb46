package app.home

/** Ferme la première carte d'action du `HomeViewModel` puis navigue. */
class NavigateAction(
    private val viewModel: HomeViewModel,
    private val onNavigate: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    /**
     * For every kind value the card is dismissed before onNavigate runs.
     */
    override fun invoke() = when (kind) {
        0 -> {
            viewModel.dismissFirstActionCard()
            onNavigate()
        }
        else -> {
            viewModel.dismissFirstActionCard()
            onNavigate()
        }
    }
}
