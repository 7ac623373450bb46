/*
 * Builds the no-dongle vector icon on first use and reuses it afterwards.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/**
 * Null until noDongleIcon first runs; after that, every call returns this same ImageVector instead
 * of parsing the path again.
 */
private var noDongle: ImageVector? = null

/** Icône « aucun dongle » : Bluetooth barré, construite une fois puis gardée. */
fun noDongleIcon(): ImageVector = noDongle ?: ImageVector.Builder("NoDongle", 24.dp, 24.dp, 24f, 24f)
    .addPath(
        addPathNodes("M13 5.83l1.88 1.88-1.6 1.6 1.41 1.41 3.02-3.02L12 2h-1v5.03l2 2v-3.2zM5.41 4L4 5.41 10.59 12 5 17.59 6.41 19 11 14.41V22h1l4.29-4.29 2.3 2.29L20 18.59 5.41 4zM13 18.17v-3.76l1.88 1.88L13 18.17z"),
        fill = SolidColor(Color.Black)
    )
    .build().also { noDongle = it }
