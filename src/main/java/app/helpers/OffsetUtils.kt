package app.helpers

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Bordures des cartes d'alerte. */
object OffsetUtils {
    /** Bordure de [width] dp dans la couleur [color]. */
    @JvmStatic
    fun a(width: Number, color: Color): BorderStroke = BorderStroke(width.toFloat().dp, color)
}
