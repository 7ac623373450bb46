// Shim: an R8 outline shared by the app's failure logs (Log.e(tag, prefix + message)), re-implemented
// from its call sites in app.vehicle.ScanSuspendLambda.
package logging

import android.util.Log

object FailureLog {
    fun report(prefix: String, message: String?, tag: String) {
        Log.e(tag, prefix + message)
    }
}
