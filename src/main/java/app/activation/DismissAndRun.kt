package app.activation

/**
 * Réinitialise le view model puis appelle [callback].
 */
class DismissAndRun(
    private val viewModel: PhoneVerificationViewModel,
    private val callback: () -> Unit,
    /** 0 = onDismiss, autre = onActivated. */
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // The reset runs before the callback for every kind, so either callback sees a reset view
        // model.
        viewModel.reset()
        when (kind) {
            0 -> callback()
            else -> callback()
        }
    }
}
