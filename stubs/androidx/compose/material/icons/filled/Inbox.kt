// Stand-in: material-icons-extended's Icons.Filled.Inbox (that artifact is not served), drawn from the
// same 24 dp path as the extended set.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

private var inbox: ImageVector? = null

val Icons.Filled.Inbox: ImageVector
    get() = inbox ?: ImageVector.Builder("Filled.Inbox", 24.dp, 24.dp, 24f, 24f)
        .addPath(
            addPathNodes("M19 3H4.99c-1.11 0-1.98.89-1.98 2L3 19c0 1.1.88 2 1.99 2H19c1.1 0 2-.9 2-2V5c0-1.11-.9-2-2-2zm0 12h-4c0 1.66-1.35 3-3 3s-3-1.34-3-3H4.99V5H19v10z"),
            fill = SolidColor(Color.Black)
        )
        .build().also { inbox = it }
