package app.ui

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that shows [message] in the snackbar host. */
class LoadLambda(
    private val snackbarHostState: SnackbarHostState,
    private val message: String
) {
    /**
     * Suspends until the snackbar is dismissed, so the caller waits that long.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(message)
    }
}
