package app.vehicle2

import androidx.compose.runtime.MutableIntState

// Indices 0 and 1 reset the step, 2 to 4 select a tab, any other advances the step.
class StepIndexAction(private val state: MutableIntState, private val index: Int) : () -> Unit {
    override fun invoke() {
        // Indices 0, 1 and 2 set step 0, index 3 sets 1, and index 4 sets 2.
        when (index) {
            0 -> state.intValue = 0
            1 -> state.intValue = 0
            2 -> state.intValue = 0
            3 -> state.intValue = 1
            4 -> state.intValue = 2
            else -> state.intValue = state.intValue + 1
        }
    }
}
