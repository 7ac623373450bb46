/*
 * Change callback for the model query that does nothing when enabled is false. Otherwise it stores
 * the text, marks the model touched, opens the model menu and clears yearText.
 */
package app.vehicle2

import androidx.compose.runtime.MutableState

class ModelQueryChangeHandler(
    val enabled: Boolean,
    val modelQuery: MutableState<String>,
    val modelTouched: MutableState<Boolean>,
    val modelExpanded: MutableState<Boolean>,
    val yearText: MutableState<String>
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        if (enabled) {
            modelQuery.value = text
            modelTouched.value = true
            modelExpanded.value = true
            yearText.value = ""
        }
    }
}
