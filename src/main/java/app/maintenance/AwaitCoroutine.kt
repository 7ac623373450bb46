package app.maintenance

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** Suspends until [connection] completes; mode 0 yields Unit, any other mode yields the awaited value. */
internal class AwaitCoroutine(
    private val connection: CompletableDeferred<*>,
    private val mode: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (mode) {
            0 -> {
                // Mode 0 discards the value, but a failed or cancelled deferred still rethrows
                // from await.
                connection.await()
                Unit
            }
            else -> connection.await()
        }
    }
}
