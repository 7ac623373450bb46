// Stand-in: CameraX's futures FutureCallback (CameraX is not served).
package app.futures

interface FutureCallback<V> {
    fun onSuccess(result: V)
    fun onFailure(throwable: Throwable)
}
