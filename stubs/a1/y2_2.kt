// Shim: shrunk name a1.y2_2, kotlinx.coroutines' builders; d is launch with its defaults (context null = none).
package a1

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object y2_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun d(scope: CoroutineScope, context: CoroutineContext?, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { block(this) }
}
