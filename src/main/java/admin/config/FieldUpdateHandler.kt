/*
 * Updates a pair of states from one input, with kind choosing how the input is stored and what the
 * second state becomes. Kinds 1 and 3 run VinValidator.parse and store its vin and corrections.
 * Kinds 0, 4 and 5 store the string and set the second state to false or true. Kind 2 stores an
 * onboarding method. Kind 6 and every other kind store normalised text, and these last two cases
 * clear the second state to null.
 */
package admin.config

import androidx.compose.runtime.MutableState
import app.onboarding.AuthMethod as OnboardingMethod
import app.vin2.VinValidator

internal class FieldUpdateHandler : Function1<Any?, Unit> {
    private val state: MutableState<Any?>
    private val kind: Int
    private val otherState: MutableState<Any?>

    @Suppress("UNCHECKED_CAST")
    constructor(state: MutableState<*>, otherState: MutableState<*>, kind: Int) : super() {
        this.kind = kind
        // The unchecked casts let invoke write any value; the state's real type argument is not
        // checked, so a wrong kind surfaces only where that state is read.
        this.state = state as MutableState<Any?>
        this.otherState = otherState as MutableState<Any?>
    }

    override fun invoke(input: Any?) {
        when (this.kind) {
            0 -> {
                state.value = input as String
                otherState.value = false
            }
            1 -> {
                val res = VinValidator.parse(input as String)
                state.value = res.vin
                otherState.value = res.corrections
            }
            2 -> {
                state.value = input as OnboardingMethod
                otherState.value = null
            }
            3 -> {
                val res = VinValidator.parse(input as String)
                state.value = res.vin
                otherState.value = res.corrections
            }
            4 -> {
                state.value = input as String
                otherState.value = true
            }
            5 -> {
                state.value = input as String
                otherState.value = true
            }
            6 -> {
                state.value = (input as String).uppercase()
                otherState.value = null
            }
            else -> {
                // Example: "ab-12 c" is uppercased to "AB-12 C", then the hyphen and space are
                // filtered out, leaving "AB12C".
                state.value = (input as String).uppercase().filter { it.isLetterOrDigit() }
                otherState.value = null
            }
        }
    }
}
