// Stand-in (CameraX is not served): the list of the futures' results, through Guava's allAsList
// (allMustSucceed) or successfulAsList (a failed future gives null).
package androidx.camera.core.impl.utils.futures

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

class ListFuture<V> private constructor(combined: ListenableFuture<List<V?>>) : ListenableFuture<List<V?>> by combined {
    constructor(futures: List<ListenableFuture<out V>>, allMustSucceed: Boolean, executor: Executor) :
        this(if (allMustSucceed) Futures.allAsList(futures) else Futures.successfulAsList(futures))
}
