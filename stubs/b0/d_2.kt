// Shim: shrunk, merged class b0.d_2: B(n) is n.sp and H(value, unitType) TextUnit's pack (both as the packed
// long the shrunk code holds), I(composer, id) is painterResource(id); the field e is a cached icon vector.
package b0

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import u1.SP
import u1.packUnit
import u1.runComposable

object d_2 {
    @JvmField var e: ImageVector? = null

    @JvmStatic fun B(value: Int): Long = packUnit(SP, value.toFloat())

    @JvmStatic fun H(value: Float, unitType: Long): Long = packUnit(unitType, value)

    @JvmStatic fun I(composer: Composer, id: Int): Painter {
        lateinit var painter: Painter
        runComposable(composer) { painter = painterResource(id) }
        return painter
    }
}
