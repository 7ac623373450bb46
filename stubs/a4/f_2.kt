// Shim: shrunk name a4.f_2, androidx.core's AppOpsManagerCompat API 29 helper; a gives the context's op package name.
package a4

import android.content.Context

object f_2 {
    @JvmStatic fun a(context: Context): String = context.opPackageName
}
