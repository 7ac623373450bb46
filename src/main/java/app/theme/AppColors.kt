package app.theme


/**
 * Couleurs des écrans de profil, d'entretien et de boîtier OBD (mêmes valeurs que [ColorPalette]).
 * Les membres en `Long` sont les couleurs empaquetées (`Color.value`) que seul lit le code abaissé.
 * Un nom en majuscule garde son nom comme getter JVM, pour ne pas heurter son homonyme en minuscule.
 */
object AppColors {
    val primary = Palette.BrandRed
    val textPrimary = Palette.Ink
    @get:JvmName("TextPrimary") val TextPrimary = Palette.Ink
    @get:JvmName("TextSecondary") val TextSecondary = Palette.Slate
    val Divider = Palette.Line
    val textSecondary = Palette.Slate

    @JvmField val accent: Long = Palette.Orange.value.toLong()
    @JvmField val border: Long = Palette.Line.value.toLong()
    @JvmField val valueText: Long = Palette.Ink.value.toLong()
    @JvmField val warning: Long = Palette.Amber.value.toLong()
    @JvmField val premium: Long = Palette.Orange.value.toLong()
    @JvmField val standard: Long = Palette.Slate.value.toLong()
    @JvmField val titleText: Long = Palette.Ink.value.toLong()
    @JvmField val bodyText: Long = Palette.Slate.value.toLong()
}
