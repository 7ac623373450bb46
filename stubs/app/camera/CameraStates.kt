// Stand-in: CameraX's CameraCaptureResult, TagBundle and 3A state enums (CameraX is not served).
package app.camera

import android.hardware.camera2.CaptureResult

enum class AeState { UNKNOWN, INACTIVE, SEARCHING, FLASH_REQUIRED, CONVERGED, LOCKED }

enum class AfState { UNKNOWN, INACTIVE, SCANNING, PASSIVE_FOCUSED, PASSIVE_NOT_FOCUSED, LOCKED_FOCUSED, LOCKED_NOT_FOCUSED }

enum class AwbState { UNKNOWN, INACTIVE, METERING, CONVERGED, LOCKED }

/**
 * Empty here; CameraX's TagBundle holds tags read back with getTag(key).
 */
class TagBundle

interface CameraCaptureResult {
    val tagBundle: TagBundle
    val sensorTimestamp: Long
    val awbState: AwbState
    val aeState: AeState
    val captureResult: CaptureResult
    val afState: AfState
}
