// Shim: semantic aliases shapes.RoundedShapes.rounded = RoundedCornerShape(dp), roundedCorners = RoundedCornerShape
// with the two bottom corners rounded (bottomStart, bottomEnd in dp).
package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object RoundedShapes {
    @JvmStatic fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    @JvmStatic fun roundedCorners(bottomStart: Float, bottomEnd: Float): RoundedCornerShape =
        RoundedCornerShape(bottomStart = bottomStart.dp, bottomEnd = bottomEnd.dp)
}
