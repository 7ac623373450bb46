/*
 * Writes a fixed value into one MutableState when a click fires, so any composable reading that
 * state recomposes. Most kinds store true or false. Kind 1 clears the state to null, kinds 3 and
 * 14 flip the current Boolean, and kinds 20 to 25 each select one AdminTab. A kind with no branch
 * of its own, including negatives, stores false.
 */
package app.ui

import androidx.compose.runtime.MutableState

/**
 * Click callback that writes a fixed value into [state] (or toggles it);
 * [kind] selects the value.
 */
class MutableStateSetter(
    val state: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> state.value = false
            1 -> state.value = null
            2 -> state.value = true
            // Flipping casts the current value to Boolean, so the state must already hold a
            // non-null Boolean. Null, as left by kind 1, or an AdminTab makes the cast throw.
            3 -> state.value = !(state.value as Boolean)
            4 -> state.value = true
            5 -> state.value = false
            6 -> state.value = true
            7 -> state.value = false
            8 -> state.value = true
            9 -> state.value = false
            10 -> state.value = false
            11 -> state.value = true
            12 -> state.value = false
            13 -> state.value = false
            14 -> state.value = !(state.value as Boolean)
            15 -> state.value = true
            16 -> state.value = true
            17 -> state.value = false
            18 -> state.value = false
            19 -> state.value = true
            20 -> {
                // Kinds 20 to 25 store AdminTab values in a state typed as Any?. If that state
                // were shared with a flipping kind such as 14, the Boolean cast in that kind would
                // fail.
                val adminTab = admin.ui.AdminTab.OVERVIEW
                val emptyInt = admin.ui.EMPTY_INT
                state.value = adminTab
            }
            21 -> {
                val adminTab = admin.ui.AdminTab.VEHICLES
                val emptyInt = admin.ui.EMPTY_INT
                state.value = adminTab
            }
            22 -> {
                val adminTab = admin.ui.AdminTab.DTC
                val emptyInt = admin.ui.EMPTY_INT
                state.value = adminTab
            }
            23 -> {
                val adminTab = admin.ui.AdminTab.REVENUE
                val emptyInt = admin.ui.EMPTY_INT
                state.value = adminTab
            }
            24 -> {
                val adminTab = admin.ui.AdminTab.ACQUISITION
                val emptyInt = admin.ui.EMPTY_INT
                state.value = adminTab
            }
            25 -> {
                val adminTab = admin.ui.AdminTab.CONFIG
                val emptyInt = admin.ui.EMPTY_INT
                state.value = adminTab
            }
            26 -> {
                val emptyInt = admin.ui.EMPTY_INT
                state.value = true
            }
            27 -> {
                val emptyInt = admin.ui.EMPTY_INT
                state.value = false
            }
            28 -> state.value = false
            else -> {
                state.value = false
            }
        }
    }
}
