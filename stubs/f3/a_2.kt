// Shim: f3.a_2 holds R8 outlines: b(value, acc, 31) is one step of a data class's hashCode, (acc + value) * 31;
// i, m, n are string concatenations; e(modifier, height, composer, changed, n) a Spacer of that height, then n.sp.
package f3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun b(value: Int, acc: Int, factor: Int): Int = (acc + Integer.hashCode(value)) * factor

    @JvmStatic fun i(s1: String, value: Float, s2: String): String = s1 + value + s2

    @JvmStatic fun m(s1: String?, s2: String?, s3: String?): String = s1 + s2 + s3

    @JvmStatic fun n(s1: String?, s2: String?, s3: String?, s4: String?): String = s1 + s2 + s3 + s4

    @JvmStatic fun e(modifier: Modifier, height: Float, composer: Composer, changed: Int, fontSize: Int): Long {
        di.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, height), composer, changed)
        return b0.d_2.B(fontSize)
    }
}
