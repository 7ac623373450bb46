package app.theme


/**
 * Palette de l'application : rouge de marque, orange d'accent, textes ardoise sur fond clair.
 * Un membre lu par du code Compose source est une `Color` ; un membre que seul lit le code abaissé (Java, ou
 * Kotlin qui passe la couleur en `Long` aux shims) est la valeur empaquetée (`Color.value`), en `@JvmField`.
 * Un nom en majuscule garde son nom comme getter JVM, pour ne pas heurter son homonyme en minuscule.
 */
object ColorPalette {
    @get:JvmName("Primary") val Primary = Palette.BrandRed
    val primary = Palette.BrandRed
    val accent = Palette.Orange
    @get:JvmName("TextPrimary") val TextPrimary = Palette.Ink
    @get:JvmName("TextSecondary") val TextSecondary = Palette.Slate
    val textMuted = Palette.Muted
    val textStrong = Palette.Ink
    val muted = Palette.Muted
    val mutedText = Palette.Muted
    val secondaryText = Palette.Slate
    val labelColor = Palette.Slate
    val titleColor = Palette.Ink
    val linkSheetLaterLabel = Palette.Slate
    val border = Palette.Line
    val gridDot = Palette.Line
    val StatusGreen = Palette.Green
    val StatusAmber = Palette.Amber
    val StatusRed = Palette.ErrorRed
    val noFaultsColor = Palette.Green
    val fewFaultsColor = Palette.Amber
    val recordingColor = Palette.ErrorRed
    val textPrimary = Palette.Ink
    val textSecondary = Palette.Slate
    val highlight = Palette.Orange

    @JvmField val accentColor: Long = Palette.Orange.value.toLong()
    @JvmField val secondaryTextColor: Long = Palette.Slate.value.toLong()
    @JvmField val iconTint: Long = Palette.Slate.value.toLong()
    @JvmField val sendIconTint: Long = Palette.Orange.value.toLong()
    @JvmField val micIconTint: Long = Palette.Slate.value.toLong()
    @JvmField val brandText: Long = Palette.Navy.value.toLong()
    @JvmField val disabledButton: Long = Palette.Muted.value.toLong()
    @JvmField val overlay: Long = Palette.Scrim.value.toLong()
    @JvmField val primaryButton: Long = Palette.BrandRed.value.toLong()
    @JvmField val topBarBackground: Long = Palette.White.value.toLong()
    @JvmField val verifiedBadge: Long = Palette.Green.value.toLong()
    @JvmField val vinText: Long = Palette.Ink.value.toLong()
}
