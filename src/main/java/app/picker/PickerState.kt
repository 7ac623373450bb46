package app.picker

import androidx.compose.runtime.mutableStateOf

/** Valeur choisie dans un sélecteur (null tant que rien n'est choisi). */
class PickerState {
    private val state = mutableStateOf<Int?>(null)

    val selected: Int? get() = state.value

    fun select(value: Int?) {
        state.value = value
    }
}
