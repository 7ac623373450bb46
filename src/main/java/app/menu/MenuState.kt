package app.menu

import androidx.compose.runtime.mutableStateOf

/** État ouvert ou fermé d'un menu déroulant. */
class MenuState {
    private val state = mutableStateOf(false)

    val expanded: Boolean get() = state.value

    fun setExpanded(expanded: Boolean) {
        state.value = expanded
    }
}
