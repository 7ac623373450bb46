// Shim: shrunk name d2.j0 = SolidColor(color), taking the packed Color value.
package d2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun j0(color: Long): SolidColor = SolidColor(Color(color.toULong()))
