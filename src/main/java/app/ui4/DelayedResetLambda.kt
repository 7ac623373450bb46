package app.ui4

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Si [animate], attend 320 ms puis remet [state] à false.
 */
suspend fun DelayedResetLambda(animate: Boolean, state: MutableState<Boolean>) {
    if (animate) {
        // Cancelling the calling coroutine during the wait leaves state untouched.
        delay(320L)
        state.value = false
    }
}
