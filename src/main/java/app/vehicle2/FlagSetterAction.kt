/*
 * Callback that writes a Boolean Compose state according to a numeric kind fixed at construction;
 * most kinds set a fixed value, so repeating a call changes nothing, and unknown kinds set false.
 */
package app.vehicle2

import androidx.compose.runtime.MutableState

class FlagSetterAction(val flagState: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> flagState.value = false
            2 -> flagState.value = false
            3, 4 -> flagState.value = false
            5, 6, 7, 8, 9 -> flagState.value = true
            10, 11, 12, 13, 14, 15 -> flagState.value = false
            16, 17 -> flagState.value = false
            18 -> flagState.value = true
            // Kinds 19 and 28 flip the current value instead, so two calls bring the state back to
            // where it started.
            19 -> flagState.value = !flagState.value
            20 -> flagState.value = true
            21, 22 -> flagState.value = false
            23 -> flagState.value = true
            24, 25 -> flagState.value = false
            26 -> flagState.value = true
            27 -> flagState.value = false
            28 -> flagState.value = !flagState.value
            else -> flagState.value = false
        }
    }
}
