package q8

import androidx.compose.ui.graphics.Color

/** Couleurs du formulaire de véhicule, en couleurs empaquetées. */
object ThemeColors {
    @JvmField val accent: Long = Color(0xFFFF6B00).value.toLong()
    @JvmField val textPrimary: Long = Color(0xFF1A2332).value.toLong()
    @JvmField val textSecondary: Long = Color(0xFF5A6B7D).value.toLong()
}
