// Stand-in: shrunk name g8.l_2, coil's bitmap utilities (internal there): a the configs a transformation takes as is.
package g8

import android.graphics.Bitmap
import android.os.Build

object l_2 {
    @JvmField val a: Set<Bitmap.Config> =
        if (Build.VERSION.SDK_INT >= 26) setOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16) else setOf(Bitmap.Config.ARGB_8888)
}
