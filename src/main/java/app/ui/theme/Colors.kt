package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Orange d'accent (bouton de scan VIN). */
val accentColor = Color(0xFFFF6B00)

/** Orange des avertissements (quota, cache). */
val warningColor = Color(0xFFF57F17)
