// Shim: shrunk name of CallbackToFutureAdapter.Completer; a is set(value), b is setException(error).
package androidx.concurrent.futures

class k(@JvmField val completer: CallbackToFutureAdapter.Completer<Any?>) {
    fun a(value: Any?): Boolean = completer.set(value)
    fun b(error: Throwable): Boolean = completer.setException(error)
}
