// Shim: shrunk name ia.e_2, static members R8 merged (CameraX Logger w/d/e, Guava lenientFormat); each hands on to Log or String;
// k_2 is the cache of the Outlined.Refresh icon that the shop builds, f that of the AutoMirrored.Outlined.ArrowForwardIos icon.
package ia

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import android.util.Log

object e_2 {
    /** Icons.Outlined.Edit (the community note's « Mon retour » button) */
    @JvmStatic fun u(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Outlined.Edit
    @JvmField var k_2: androidx.compose.ui.graphics.vector.ImageVector? = null
    @JvmField var f: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** Logger.w(tag, message) */
    @JvmStatic fun K(tag: String, message: String) { Log.w(tag, message) }

    /** Logger.w(tag, message, throwable) */
    @JvmStatic fun L(tag: String, message: String, throwable: Throwable) { Log.w(tag, message, throwable) }

    /** Logger.e(tag, message, throwable) */
    @JvmStatic fun s(tag: String, message: String, throwable: Throwable) { Log.e(tag, message, throwable) }

    /** Logger.d(tag, message) */
    @JvmStatic fun q(tag: String, message: String) { Log.d(tag, message) }

    /** Strings.lenientFormat(template, args): each "%s" takes the next argument. */
    @JvmStatic fun A(template: String, vararg args: Any?): String {
        val out = StringBuilder()
        var start = 0
        var i = 0
        while (i < args.size) {
            val at = template.indexOf("%s", start)
            if (at == -1) break
            out.append(template, start, at).append(args[i++])
            start = at + 2
        }
        out.append(template, start, template.length)
        if (i < args.size) out.append(args.drop(i).joinToString(", ", " [", "]"))
        return out.toString()
    }
}
