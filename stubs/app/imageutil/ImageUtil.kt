// Shim: coil's internal hardware-bitmap services, valid transformation configs, allowInexactSize and SystemCallbacks, re-implemented.
package app.imageutil

import android.graphics.Bitmap
import android.widget.ImageView
import coil.size.Precision
import coil.size.Size
import coil.target.ViewTarget

interface HardwarePolicy {
    fun allowsHardware(size: Size): Boolean
    fun allowsHardwareOnWorker(): Boolean
}

/** API 26/27: hardware bitmaps only from 100 px a side. */
class LimitedHardwarePolicy : HardwarePolicy {
    override fun allowsHardware(size: Size): Boolean {
        val w = size.width; val h = size.height
        return (w !is coil.size.Dimension.Pixels || w.px >= 100) && (h !is coil.size.Dimension.Pixels || h.px >= 100)
    }
    /**
     * Always true here, while coil's counterpart first checks that the process still has file
     * descriptors to spare.
     */
    override fun allowsHardwareOnWorker(): Boolean = true
}

object HardwareSupport {
    @JvmField var blocked: Boolean = false
}

object Bitmaps {
    @JvmField val transformationConfigs: Set<Bitmap.Config> = setOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
}

object Requests {
    @JvmStatic fun allowInexactSize(request: coil.request.ImageRequest): Boolean = when (request.precision) {
        Precision.EXACT -> false
        Precision.INEXACT -> true
        // Coil's version also requires the size resolver to measure this same view, and this stub
        // checks only the target's view.
        Precision.AUTOMATIC -> (request.target as? ViewTarget<*>)?.view is ImageView
    }
}

class SystemCallbacks {
    @JvmField var online: Boolean = true
    fun ensureRegistered() {}
}
