/*
 * Writes a new input value into one shared MutableState, with caseIndex choosing the cast and any
 * filtering. Indexes 0, 22 and 28 store a Boolean, and any index outside 0 to 28 stores an
 * OtherCountryChoice. All remaining cases store a String, some of them filtered or length-checked
 * first. A value of the wrong type, or null, makes the cast throw ClassCastException.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.onboarding.OtherCountryChoice

// Shared input handler; caseIndex selects which field's update rule applies.
class StateUpdater(
    private val state: MutableState<Any>,
    private val caseIndex: Int
) : (Any?) -> Unit {

    /**
     * Each accepted value replaces the whole state; nothing is merged with the previous value.
     */
    override fun invoke(value: Any?): Unit {
        when (caseIndex) {
            28 -> state.value = value as Boolean
            27 -> state.value = value as String
            26 -> state.value = value as String
            25 -> state.value = value as String
            24 -> state.value = value as String
            23 -> state.value = value as String
            22 -> state.value = value as Boolean
            21 -> state.value = value as String
            // Cases 10, 11, 13, 14, 15, 19 and 20 keep only digit characters, so "12-34 a" is
            // stored as "1234". Char.isDigit also accepts non-ASCII digits.
            20 -> state.value = (value as String)
                .filter { it.isDigit() }
            19 -> state.value = (value as String)
                .filter { it.isDigit() }
            18 -> state.value = value as String
            17 -> state.value = value as String
            16 -> state.value = value as String
            15 -> state.value = (value as String)
                .filter { it.isDigit() }
            14 -> state.value = (value as String)
                .filter { it.isDigit() }
            13 -> state.value = (value as String)
                .filter { it.isDigit() }
            12 -> state.value = value as String
            11 -> state.value = (value as String)
                .filter { it.isDigit() }
            10 -> state.value = (value as String)
                .filter { it.isDigit() }
            9 -> state.value = value as String
            8 -> state.value = value as String
            7 -> state.value = value as String
            // Notes are capped at 300 characters; longer input is ignored.
            6 -> if ((value as String).length <= 300) state.value = value
            5 -> state.value = value as String
            4 -> state.value = value as String
            3 -> state.value = value as String
            2 -> state.value = value as String
            1 -> state.value = value as String
            0 -> state.value = value as Boolean
            else -> state.value = value as OtherCountryChoice
        }
    }
}
