package q8

import androidx.compose.ui.graphics.Color

/** Couleurs des écrans d'abonnement et de quota (mêmes valeurs que [ColorPalette]). */
object AppColors {
    val primary = Color(0xFFC62828)
    val accent = Color(0xFFFF6B00)
    val textPrimary = Color(0xFF1A2332)
    val textSecondary = Color(0xFF5A6B7D)
    val borderMuted = Color(0xFFE2E6EC)
    val screenBackground = Color(0xFFF5F7FA)
    val gradientStart = Color(0xFF0D2137)
    val gradientEnd = Color(0xFF1A3C6E)
}
