// Stand-in: CameraX core types (request cancellation, capture outcome, surface result); CameraX is not served.
package core

import android.view.Surface

class CancelledRequestException : Exception()

interface CaptureOutcome

class SurfaceResult(@JvmField val resultCode: Int, @JvmField val surface: Surface?)
