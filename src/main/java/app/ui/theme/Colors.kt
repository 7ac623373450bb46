package app.ui.theme

import app.theme.Palette

/** Orange d'accent (bouton de scan VIN). */
val accentColor = Palette.Orange

/** Orange des avertissements (quota, cache). */
val warningColor = Palette.Amber
