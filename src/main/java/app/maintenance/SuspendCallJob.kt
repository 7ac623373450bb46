/*
 * Suspends on a CompletableDeferred; kind 0 discards the value and returns Unit, while other kinds
 * return it.
 */
package app.maintenance

import kotlinx.coroutines.CompletableDeferred

class SuspendCallJob(
    private val kind: Int,
    private val repository: CompletableDeferred<Any?>,
) {
    suspend fun run(): Any? = when (kind) {
        0 -> {
            repository.await()
            Unit
        }

        else -> repository.await()
    }
}
