// Stand-in: CameraX's FutureCallback (CameraX is not served).
package futures

interface ResultCallback {
    fun onSuccess(obj: Any?)
    fun onFailure(th: Throwable)
}
