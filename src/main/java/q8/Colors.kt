package q8

import androidx.compose.ui.graphics.Color

/** Rouge de marque (boutons, dégradé d'en-tête). */
val BrandPrimary = Color(0xFFC62828)

/** Rouge de marque foncé, fin du dégradé d'en-tête. */
val BrandPrimaryDark = Color(0xFF8E0000)

/** Orange d'accent de la marque. */
val BrandAccent = Color(0xFFFF6B00)

/** Texte secondaire. */
val TextSecondary = Color(0xFF5A6B7D)
