/*
 * Serves as one shared callback for text fields, checkboxes, focus and swipes, all writing into a
 * single MutableState. The kind value selects how the incoming value is converted or filtered
 * before it is stored. Most kinds store the value as given. Others keep only digits, cap the
 * length, latch on focus, or react to just one swipe direction. Every branch returns Unit except
 * the swipe kind, which returns false.
 */
package app.onboarding

import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class StateUpdateLambda(
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The cast in each branch fixes the argument type for that kind. A value of another type
     * throws ClassCastException instead of being stored.
     */
    override fun invoke(o1: Any?): Any? {
        when (kind) {
        0 -> {
            state.value = o1 as Boolean
            return Unit
        }
        1 -> {
            state.value = o1 as Boolean
            return Unit
        }
        2 -> {
            // Property delegation here writes state.value exactly as the direct assignments in the
            // other branches do.
            var email by state
            email = o1 as String
            return Unit
        }
        3 -> {
            var password by state
            password = o1 as String
            return Unit
        }
        4 -> {
            var plate by state
            plate = o1 as String
            return Unit
        }
        5 -> {
            state.value = o1 as Boolean
            return Unit
        }
        6 -> {
            val focus = o1 as androidx.compose.ui.focus.FocusState
            // Latches: the state turns true once the field is focused and is never cleared here.
            if (focus.isFocused) {
                state.value = true
            }
            return Unit
        }
        7 -> {
            var ecu by state
            ecu = o1 as String
            return Unit
        }
        8 -> {
            val newState = o1 as String
            // Keeps the digits in order and drops everything else, so "12-3 4" becomes "1234". An
            // input with no digits stores an empty string.
            state.value = newState.filter { it.isDigit() }
            return Unit
        }
        9 -> {
            var maintenanceNotes by state
            maintenanceNotes = o1 as String
            return Unit
        }
        10 -> {
            val raw = o1 as String
            // Filters before truncating, so "12a345678" becomes "12345678" and then "1234567";
            // non-digits never use up the seven slots.
            state.value = raw.filter { it.isDigit() }.take(7)
            return Unit
        }
        11 -> {
            val newState = o1 as String
            state.value = newState.filter { it.isDigit() }
            return Unit
        }
        12 -> {
            val newState = o1 as SwipeToDismissBoxValue
            // Only an end-to-start swipe raises the flag; a swipe in any other direction leaves it
            // as it was.
            if (newState == SwipeToDismissBoxValue.EndToStart) {
                state.value = true
            }
            // The swipe itself is never confirmed; only the dialog flag is raised.
            return false
        }
        13 -> {
            state.value = o1 as Boolean
            return Unit
        }
        14 -> {
            state.value = o1 as Boolean
            return Unit
        }
        15 -> {
            state.value = o1 as Boolean
            return Unit
        }
        16 -> {
            state.value = o1 as Boolean
            return Unit
        }
        17 -> {
            state.value = o1 as Boolean
            return Unit
        }
        18 -> {
            val newState = o1 as String
            // An edit longer than 500 characters is rejected whole and the previous text stays.
            // For example, a 501-character paste leaves the field unchanged.
            if (newState.length <= 500) {
                state.value = newState
            }
            return Unit
        }
        19 -> {
            val newState = o1 as String
            state.value = newState.filter { it.isDigit() }
            return Unit
        }
        20 -> {
            val newState = o1 as String
            state.value = newState.filter { it.isDigit() }
            return Unit
        }
        21 -> {
            val newState = o1 as String
            state.value = newState.filter { it.isDigit() }
            return Unit
        }
        22 -> {
            var otherMechanic by state
            otherMechanic = o1 as String
            return Unit
        }
        23 -> {
            var otherShop by state
            otherShop = o1 as String
            return Unit
        }
        24 -> {
            val newState = o1 as String
            // Unlike kind 18, an over-long value is cut to its first 500 characters rather than
            // discarded.
            state.value = newState.take(500)
            return Unit
        }
        25 -> {
            var notes by state
            notes = o1 as String
            return Unit
        }
        26 -> {
            var batteryBrandCustom by state
            batteryBrandCustom = o1 as String
            return Unit
        }
        27 -> {
            var opQuery by state
            opQuery = o1 as String
            return Unit
        }
        28 -> {
            var decodeCode by state
            decodeCode = o1 as String
            return Unit
        }
        else -> {
            // Any kind not matched above, including values over 28 or below 0, lands here and
            // stores the string unchanged.
            var phoneDraft by state
            phoneDraft = o1 as String
            return Unit
        }
        }
    }
}
