package app.forms

import androidx.compose.runtime.MutableState

/** Rappels de saisie des formulaires : kind 29 écrit le texte saisi dans l'état [state]. */
class FormCallbacks(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        when (kind) {
            @Suppress("UNCHECKED_CAST")
            29 -> (state as MutableState<Any?>).value = text
            else -> throw IllegalStateException("FormCallbacks : rappel $kind absent")
        }
    }
}
