/*
 * Picks a diagnostic composable for the stored ScanState by caseId: 0 calls ObdDashboardHost, 1
 * calls DegradedModeCard, and 2 or any other id calls FloDiagnosticButton.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.diagnostic.ui.DegradedModeCard
import app.diagnostic.ui.FloDiagnosticButton
import app.diagnostic.ui.ObdDashboardHost

class StateLambda(private val state: ScanState, private val changedFlags: Int, private val caseId: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(
        tracer: Composer,
        changed: Int
    ) {
        // Every branch forwards the saved changedFlags with bit 0 set, not the changed argument it
        // receives.
        when (this.caseId) {
            0 -> { ObdDashboardHost(state, tracer, updateChangedFlags(changedFlags or 1)) }
            1 -> { DegradedModeCard(state, tracer, updateChangedFlags(changedFlags or 1)) }
            2 -> { FloDiagnosticButton(state, tracer, updateChangedFlags(changedFlags or 1)) }
            else -> { FloDiagnosticButton(state, tracer, updateChangedFlags(changedFlags or 1)) }
        }
    }
}
