package app.notice

import androidx.compose.runtime.mutableStateOf

/** Bandeau d'information : reste affiché tant qu'il n'est pas fermé. */
class NoticeState {
    private val state = mutableStateOf(false)

    val dismissed: Boolean get() = state.value

    fun dismiss() {
        state.value = true
    }
}
