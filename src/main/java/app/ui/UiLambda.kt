/*
 * Draws StatusLabels for the stored DtcDecodeUi whatever caseId holds, passing the saved
 * changedFlags with bit 0 set through updateChangedFlags in place of the changed argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.transition.StatusLabels

class UiLambda(private val ui: DtcDecodeUi, private val changedFlags: Int, private val caseId: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(
        tracer: Composer,
        changed: Int
    ) {
        when (this.caseId) {
            0 -> { StatusLabels(ui, tracer, updateChangedFlags(changedFlags or 1)) }
            else -> { StatusLabels(ui, tracer, updateChangedFlags(changedFlags or 1)) }
        }
    }
}
