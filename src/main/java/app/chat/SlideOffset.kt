package app.chat

/**
 * Décalage vertical de départ des suggestions qui glissent à l'écran : la moitié de leur hauteur,
 * depuis le bas.
 */
class SlideOffset : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int = fullHeight / 2

    companion object {
        @JvmField
        val instance = SlideOffset()
    }
}
