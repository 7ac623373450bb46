package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Couleurs de base de l'application, une valeur par sens : les objets de thème de chaque paquet
 * (app.theme, theme, q8, app.ui.theme, ui) les reprennent sous les noms que leurs écrans lisent.
 */
internal object Palette {
    val BrandRed = Color(0xFFC62828)
    val BrandRedDark = Color(0xFF8E0000)
    val Orange = Color(0xFFFF6B00)
    val Ink = Color(0xFF1A2332)
    val Slate = Color(0xFF5A6B7D)
    val Muted = Color(0xFF8A9BB0)
    val Line = Color(0xFFE2E6EC)
    val Paper = Color(0xFFF5F7FA)
    val White = Color(0xFFFFFFFF)
    val Green = Color(0xFF2E7D32)
    val Amber = Color(0xFFF57F17)
    val ErrorRed = Color(0xFFB3261E)
    val Blue = Color(0xFF1565C0)
    val Navy = Color(0xFF0D2137)
    val NavyLight = Color(0xFF1A3C6E)
    val LiveGreen = Color(0xFF4CAF50)
    val Scrim = Color(0x1F000000)
}
