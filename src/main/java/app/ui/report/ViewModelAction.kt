/*
 * Maps an integer kind to a DtcReportViewModel call when clicked.
 */
package app.ui.report

/** Click action that calls [DtcReportViewModel] according to [actionKind]. */
internal class ViewModelAction(
    private val viewModel: DtcReportViewModel,
    private val actionKind: Int,
) : () -> Unit {
    override fun invoke() {
        // Only kind 1 clears the error. Kind 0 and every other value rerun the analysis with a
        // null mileage.
        when (actionKind) {
            0 -> viewModel.analyzeWithMileage(mileage = null)
            1 -> viewModel.clearError()
            else -> viewModel.analyzeWithMileage(mileage = null)
        }
    }
}
