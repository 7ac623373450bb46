// Shim: shrunk name of the future behind CallbackToFutureAdapter; cancel hands on to the wrapped future.
package androidx.concurrent.futures

class n_2(@JvmField val future: java.util.concurrent.Future<*>) {
    fun cancel(mayInterruptIfRunning: Boolean): Boolean = future.cancel(mayInterruptIfRunning)
}
