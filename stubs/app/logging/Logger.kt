// Shim: shrunk name of CameraX's Logger, handing on to android.util.Log.
package app.logging

import android.util.Log

object Logger {
    @JvmStatic fun warn(tag: String, message: String) { Log.w(tag, message) }
    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message) }
}
