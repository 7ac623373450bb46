// Stand-in: CameraX camera2 internals (Camera2CameraImpl, its capture session, the executor-bound
// capture callback, internal-state ordinals); CameraX is not served.
package camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import concurrency.CallbackExecutor

interface CaptureSessionHandle

abstract class CameraController {
    @JvmField val pendingSessions: MutableSet<CaptureSessionHandle?> = HashSet()
    @JvmField var state: Any? = null
    @JvmField var deviceError: Int = 0
    @JvmField var cameraDevice: CameraDevice? = null

    abstract fun debugLog(message: String, error: Throwable?)
}

object StateOrdinals {
    @JvmStatic fun ordinalOf(state: Any?): Int = (state as? Enum<*>)?.ordinal ?: -1
}

/**
 * Only capture completion is passed on through the executor, whereas CameraX's executor wrapper
 * forwards every capture event; the others fall to the base class's empty methods.
 */
class ExecutorCaptureCallback(
    private val executor: CallbackExecutor,
    private val callback: CameraCaptureSession.CaptureCallback,
) : CameraCaptureSession.CaptureCallback() {
    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        executor.execute { callback.onCaptureCompleted(session, request, result) }
    }
}
