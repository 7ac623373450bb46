// Shim: shrunk names of kotlinx.coroutines' CoroutineScope(context), SupervisorJob() and
// launch$default, as the application calls them.
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineLauncher {
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    fun createJob(): Job = SupervisorJob()

    /** [mask] is the $default mask: bit 0 leaves the context, bit 1 the start mode at their defaults. */
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
            block
        )
}
