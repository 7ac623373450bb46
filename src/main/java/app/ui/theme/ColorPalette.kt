package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Couleurs des cartes d'entretien et de rapport (mêmes valeurs que [AppColors]). */
object ColorPalette {
    val Accent = Color(0xFFFF6B00)
    val textPrimary = Color(0xFF1A2332)
    val textSecondary = Color(0xFF5A6B7D)
}
