// Stand-in: CameraX's OperationCanceledException and SurfaceRequest.Result (CameraX is not served).
package app.core

class CanceledOperationException(message: String? = null) : Exception(message)

class SurfaceResult(@JvmField val code: Int)
