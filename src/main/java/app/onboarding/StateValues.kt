package app.onboarding

import androidx.compose.runtime.MutableState

/** Écrit [value] dans [state] (forme commune aux coroutines d'authentification). */
internal fun <T> setStateValue(state: MutableState<T>, value: T) {
    state.value = value
}
