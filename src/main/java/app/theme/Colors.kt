package app.theme


/** Orange d'accent (élément sélectionné, liens d'action). */
val AccentColor = Palette.Orange

/** Texte des libellés de l'ajout d'un véhicule. */
val TextColor = Palette.Ink

/** Gris des éléments non sélectionnés. */
val MutedColor = Palette.Muted

/** Texte principal des cartes d'appareil. */
val GraphiteText = Palette.Ink

/** Texte secondaire des cartes d'appareil. */
val GraphiteSubtext = Palette.Slate
