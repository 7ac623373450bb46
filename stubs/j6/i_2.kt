// Stand-in: shrunk name j6.i_2, a library popup's layout helpers; O computes a position. Library-only code: computes nothing here.
// k is material3's LinearProgressIndicator(progress, modifier) as R8 left it (mask bit 1: modifier).
package j6

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import u1.isDefault
import u1.runComposable

object i_2 {
    @JvmStatic
    fun O(target: Any?, model: Any, measure: Any, bounds: Any, x: Float, y: Float): Any? =
        throw UnsupportedOperationException("j6.i_2.O")

    @JvmStatic
    fun k(progress: Float, modifier: Modifier?, composer: Composer, changed: Int, default: Int) = runComposable(composer) {
        LinearProgressIndicator(progress = { progress }, modifier = if (default.isDefault(1) || modifier == null) Modifier else modifier)
    }
}
