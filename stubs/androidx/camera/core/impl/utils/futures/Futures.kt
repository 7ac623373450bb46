// Stand-in (CameraX is not served): CameraX's future helpers, handing on to Guava's.
package androidx.camera.core.impl.utils.futures

import com.google.common.util.concurrent.ListenableFuture

object Futures {
    @JvmStatic
    fun <V> nonCancellationPropagating(future: ListenableFuture<V>): ListenableFuture<V> =
        com.google.common.util.concurrent.Futures.nonCancellationPropagating(future)
}
