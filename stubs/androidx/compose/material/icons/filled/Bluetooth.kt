// Stand-in: the Bluetooth icon of material-icons-extended (not served), drawn with material-icons-core's builders.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.Bluetooth: ImageVector by lazy {
    materialIcon(name = "Filled.Bluetooth") {
        materialPath {
            moveTo(17.71f, 7.71f); lineTo(12f, 2f); horizontalLineToRelative(-1f); verticalLineToRelative(7.59f)
            lineTo(6.41f, 5f); lineTo(5f, 6.41f); lineTo(10.59f, 12f); lineTo(5f, 17.59f); lineTo(6.41f, 19f)
            lineTo(11f, 14.41f); verticalLineTo(22f); horizontalLineToRelative(1f); lineToRelative(5.71f, -5.71f)
            lineToRelative(-4.3f, -4.29f); lineToRelative(4.3f, -4.29f); close()
            moveTo(13f, 5.83f); lineToRelative(1.88f, 1.88f); lineTo(13f, 9.59f); verticalLineTo(5.83f); close()
            moveTo(14.88f, 16.29f); lineTo(13f, 18.17f); verticalLineToRelative(-3.76f); lineToRelative(1.88f, 1.88f); close()
        }
    }
}
