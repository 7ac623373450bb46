// Shim: shrunk name zj.d_2, static members R8 merged from several libraries; each hands on to the real one
// (d0() is the icon getter Icons.Outlined.Warning).
package zj

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.ui.graphics.vector.ImageVector
import android.content.res.Resources
import androidx.core.graphics.TypefaceCompatUtil
import java.io.File

object d_2 {
    /** TypefaceCompatUtil.getTempFile(Context) */
    @JvmStatic fun i0(context: Context): File? = TypefaceCompatUtil.getTempFile(context)

    /** TypefaceCompatUtil.copyToFile(File, Resources, int) */
    @JvmStatic fun Z(file: File, resources: Resources, id: Int): Boolean = TypefaceCompatUtil.copyToFile(file, resources, id)

    /** kotlin.ranges coerceIn(Float, Float, Float) */
    @JvmStatic fun U(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** Icons.Outlined.Warning */
    @JvmStatic fun d0(): ImageVector = Icons.Outlined.Warning
}
