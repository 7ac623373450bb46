/*
 * Renders ReportDetailRow from the stored ui and details. Both caseId branches make the identical
 * call, with the saved changedFlags plus bit 0 passed through updateChangedFlags instead of the
 * changed argument.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.transition.ReportDetailRow

class ScreenLambda3(
    private val ui: DtcDecodeUi,
    private val details: UserStats,
    private val changedFlags: Int,
    private val caseId: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        tracer: Composer,
        changed: Int
    ) {
        when (this.caseId) {
            0 -> { ReportDetailRow(ui, details, tracer, updateChangedFlags(changedFlags or 1)) }
            else -> { ReportDetailRow(ui, details, tracer, updateChangedFlags(changedFlags or 1)) }
        }
    }
}
