// Shim: shrunk name of core's ContextCompat (colour state list lookup by resource id).
package b4

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

object c_2 {
    /** ContextCompat.getColorStateList(context, resId) */
    @JvmStatic fun getColorStateList(context: Context, resId: Int): ColorStateList? =
        ContextCompat.getColorStateList(context, resId)
}
