package app.maintenance.catalog

import androidx.compose.runtime.MutableState

/** Ouvre (kind 18) ou ferme (autres kinds) ce que [state] affiche, comme la saisie d'un code d'activation. */
class StateToggleAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = kind == 18
    }
}
