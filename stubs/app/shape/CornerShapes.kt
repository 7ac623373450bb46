// Shim: semantic alias app.shape.CornerShapes.rounded = RoundedCornerShape(top corners, bottom corners) in dp.
package app.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object CornerShapes {
    @JvmStatic fun rounded(top: Float, bottom: Float): RoundedCornerShape = RoundedCornerShape(top.dp, top.dp, bottom.dp, bottom.dp)
}
