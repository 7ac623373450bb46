package app.camera

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Reprend le résultat de [future], ou échoue par TimeoutException (et annule [future]) s'il n'est pas
 * arrivé après [timeoutMs] millisecondes.
 */
class TimeoutResolver<V>(
    private val future: ListenableFuture<V>,
    private val timeoutMs: Long,
    private val scheduler: ScheduledExecutorService,
) : CallbackToFutureAdapter.Resolver<V> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<V>): Any {
        val timeout = scheduler.schedule({
            if (!future.isDone) {
                completer.setException(TimeoutException("Cannot complete surfaceList within $timeoutMs"))
                future.cancel(true)
            }
        }, timeoutMs, TimeUnit.MILLISECONDS)
        future.addListener({
            timeout.cancel(true)
            try {
                completer.set(future.get())
            } catch (e: ExecutionException) {
                completer.setException(e.cause ?: e)
            } catch (e: CancellationException) {
                completer.setCancelled()
            }
        }, MoreExecutors.directExecutor())
        return "surfaceListWithTimeout"
    }
}

/**
 * Liste des surfaces de [future] (sans les null si [removeNulls]), ou une liste vide s'il échoue ; annuler
 * le résultat annule [future]. [sources] et [kind] sont ceux de la lambda d'origine et ne servent pas.
 */
class CallbackResolver(
    private val future: ListenableFuture<*>,
    private val executor: Executor,
    private val sources: List<*>,
    private val kind: Int,
    private val removeNulls: Boolean,
) : CallbackToFutureAdapter.Resolver<List<*>> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<List<*>>): Any {
        completer.addCancellationListener({ future.cancel(true) }, executor)
        future.addListener({
            val result = try {
                ArrayList(future.get() as List<*>).also { if (removeNulls) it.removeAll(setOf(null)) }
            } catch (e: Exception) {
                emptyList<Any?>()
            }
            completer.set(result)
        }, executor)
        return "surfaceList"
    }
}
