package app.diagnostic.ui

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionUtil {
    /** Whether Android would show a rationale for [permission], i.e. it was refused once but not for good. */
    fun shouldShowRationale(permission: String, activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
