/*
 * Turns an executor and an integer kind into one of three ExecutorShutdownEffect results for
 * disposal.
 */
package app.vehicle2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import java.util.concurrent.ExecutorService

/**
 * Disposable effect for an executor; kind selects the disposal variant.
 */
internal class ExecutorDisposableEffect(
    private val executor: ExecutorService,
    private val kind: Int
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    /**
     * Kinds other than 0 and 1 fall to variant 2, so kind 5 or -1 behaves like kind 2; the scope
     * is not read.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = when (this.kind) {
        0 -> ExecutorShutdownEffect(this.executor, 0)
        1 -> ExecutorShutdownEffect(this.executor, 1)
        else -> ExecutorShutdownEffect(this.executor, 2)
    }
}
