// Shims: shrunk names of CameraX's futures utilities (CameraX is not served): c_2 FutureCallback, a_2 AsyncFunction
// (Guava's), h_2.c immediateFuture (Guava's), d_2 FutureChain and l_2 ListFuture (the completer they hold).
package g0

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures

typealias c_2 = app.futures.FutureCallback<Any?>

typealias a_2 = AsyncFunction<Any?, Any?>

object h_2 {
    @JvmStatic fun c(value: Any?): pc.d_2 = Futures.immediateFuture(value)
}

class d_2 {
    @JvmField var b: CallbackToFutureAdapter.Completer<Any?>? = null
}

class l_2 {
    @JvmField var f: CallbackToFutureAdapter.Completer<Any?>? = null
}
