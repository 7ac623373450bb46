package app.theme

import androidx.compose.ui.graphics.Color

/** Orange d'accent (élément sélectionné, liens d'action). */
val AccentColor = Color(0xFFFF6B00)

/** Gris des éléments non sélectionnés. */
val MutedColor = Color(0xFF8A9BB0)

/** Texte principal des cartes d'appareil. */
val GraphiteText = Color(0xFF1A2332)

/** Texte secondaire des cartes d'appareil. */
val GraphiteSubtext = Color(0xFF5A6B7D)
