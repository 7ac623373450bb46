/*
 * A zero-argument callback that writes one fixed outcome into a shared `MutableState` chosen by
 * `kind`. The outcome is false, true, null, a toggle of the current value, or one of several fixed
 * strings. The toggling kinds (2 and 4) need the state to already hold a Boolean, otherwise the
 * cast throws. Kinds 0 to 21 are listed explicitly; any other value, including negatives, writes
 * "no". One state can hold values of different types depending on which kind is bound to it.
 */
package app.ui4

import androidx.compose.runtime.MutableState
import defaults.ScreenDefaults
import app.vehicle.intelligence.IntelligenceScreens

class StateSetterLambda(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke(): Unit {
        when (kind) {
            0 -> state.value = false
            1 -> state.value = true
            // Toggles the current value, for example true becomes false. A null or non-Boolean
            // value makes the cast throw.
            2 -> state.value = (!(state.value as Boolean))
            3 -> state.value = null
            4 -> {
                val tabTitles = IntelligenceScreens.tabTitles
                state.value = (!(state.value as Boolean))
            }
            5 -> state.value = false
            // Writes the string "5000" rather than a number, so whoever reads this state must
            // treat it as text.
            6 -> state.value = "5000"
            7 -> state.value = "partner"
            8 -> state.value = "other"
            9 -> state.value = true
            10 -> state.value = true
            11 -> state.value = null
            12 -> state.value = false
            13 -> {
                val defaultFlags = ScreenDefaults.defaultFlags
                state.value = true
            }
            14 -> {
                val defaultFlags = ScreenDefaults.defaultFlags
                state.value = true
            }
            15 -> {
                val defaultFlags = ScreenDefaults.defaultFlags
                state.value = true
            }
            16 -> state.value = false
            17 -> state.value = null
            18 -> state.value = true
            19 -> state.value = null
            // Kinds 20 and 21, together with the fallback branch, give one state three string
            // answers: "yes", "partially" and "no".
            20 -> state.value = "yes"
            21 -> state.value = "partially"
            else -> state.value = "no"
        }
    }
}
