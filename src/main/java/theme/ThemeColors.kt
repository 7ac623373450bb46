package theme

import androidx.compose.ui.graphics.Color

/** Couleurs du catalogue d'entretien, en couleurs empaquetées. */
object ThemeColors {
    @JvmField val accent: Long = Color(0xFFFF6B00).value.toLong()
}
