package ui

import androidx.compose.ui.graphics.Color

/** Couleurs des écrans de sélection d'entretien et de choix de véhicule (mêmes valeurs que `app.theme.ColorPalette`). */
object AppColors {
    val Primary = Color(0xFFC62828)
    val Accent = Color(0xFFFF6B00)
    val TextPrimary = Color(0xFF1A2332)
    val TextSecondary = Color(0xFF5A6B7D)
    val Border = Color(0xFFE2E6EC)
    val Success = Color(0xFF2E7D32)
    val Warning = Color(0xFFF57F17)
}
