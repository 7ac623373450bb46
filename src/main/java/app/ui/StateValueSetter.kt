/*
 * Parameterless callback that writes a fixed string into a Compose state when invoked, so it can
 * be passed wherever a () -> Unit is expected.
 */
package app.ui

import androidx.compose.runtime.MutableState

/** Affecte [value] à [state] ; les genres 4 à 6 basculent entre [value] et la chaîne vide. */
class StateValueSetter(
    private val kind: Int,
    private val value: String,
    private val state: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> state.value = value
            1 -> {
                state.value = value
            }
            2 -> {
                state.value = value
            }
            3 -> state.value = value
            // If the state already holds value it is cleared, so with value "A" the state goes ""
            // to "A", then "A" to "", and a second click deselects.
            4 -> value.also { state.value = if (state.value != it) it else "" }
            5 -> value.also { state.value = if (state.value != it) it else "" }
            6 -> value.also { state.value = if (state.value != it) it else "" }
            else -> {
                state.value = value
            }
        }
    }
}
