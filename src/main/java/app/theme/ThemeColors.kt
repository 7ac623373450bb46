package app.theme


/** Couleurs de l'écran de diagnostic admin, en couleurs empaquetées : barre du haut marine, texte secondaire. */
object ThemeColors {
    @JvmField val topBar: Long = Palette.Navy.value.toLong()
    @JvmField val secondaryText: Long = Palette.Slate.value.toLong()
}
