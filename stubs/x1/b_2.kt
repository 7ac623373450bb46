// Shim: shrunk, merged class x1.b_2 holding Alignment.Companion's constants.
package x1

import androidx.compose.ui.Alignment

object b_2 {
    @JvmField val a: Alignment = Alignment.TopStart
    @JvmField val b: Alignment = Alignment.TopCenter
    @JvmField val e: Alignment = Alignment.Center
    @JvmField val f: Alignment = Alignment.CenterEnd
    @JvmField val p: Alignment = Alignment.BottomCenter
    @JvmField val r: Alignment.Vertical = Alignment.Top
    @JvmField val x: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val A: Alignment.Horizontal = Alignment.Start
    @JvmField val B: Alignment.Horizontal = Alignment.CenterHorizontally
}
