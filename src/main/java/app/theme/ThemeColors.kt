package app.theme

import androidx.compose.ui.graphics.Color

/** Couleurs de l'écran de diagnostic admin, en couleurs empaquetées : barre du haut marine, texte secondaire. */
object ThemeColors {
    @JvmField val topBar: Long = Color(0xFF0D2137).value.toLong()
    @JvmField val secondaryText: Long = Color(0xFF5A6B7D).value.toLong()
}
