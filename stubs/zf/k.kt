// Shim: zf.k.a is foundation's Canvas(modifier, onDraw) called with an explicit Composer.
package zf

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

object k {
    @JvmStatic fun a(modifier: Modifier, onDraw: (DrawScope) -> Unit, composer: Composer, changed: Int) {
        val call: @Composable () -> Unit = { Canvas(modifier) { onDraw(this) } }
        // Only bit 0 of changed is passed on, so the per-argument bits that the library's lowered
        // Canvas reads are dropped.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
