package input

import androidx.compose.runtime.MutableState

/** Saisie du champ kilométrage écrite dans [state] : seuls les chiffres sont gardés. */
class ValueChangeLambda(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value.filter { it.isDigit() }
    }
}
