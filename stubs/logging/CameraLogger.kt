// Stand-in: CameraX's Logger (CameraX is not served); writes to android.util.Log.
package logging

import android.util.Log

object CameraLogger {
    @JvmStatic fun logDebug(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun logWarningWithCause(tag: String, message: String, error: Throwable) { Log.w(tag, message, error) }
    @JvmStatic fun logErrorWithCause(tag: String, message: String, error: Throwable) { Log.e(tag, message, error) }
}
