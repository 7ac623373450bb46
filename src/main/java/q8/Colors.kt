package q8

import app.theme.Palette

/** Rouge de marque (boutons, dégradé d'en-tête). */
val BrandPrimary = Palette.BrandRed

/** Rouge de marque foncé, fin du dégradé d'en-tête. */
val BrandPrimaryDark = Palette.BrandRedDark

/** Orange d'accent de la marque. */
val BrandAccent = Palette.Orange

/** Texte secondaire. */
val TextSecondary = Palette.Slate
