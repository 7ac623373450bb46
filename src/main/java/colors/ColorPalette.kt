package colors

/** Couleurs des barres de titre de certification, en `Long` empaquetés (`Color.value`) pour le code Java abaissé. */
object ColorPalette {
    @JvmField val primary: Long = theme.AppColors.Primary.value.toLong()
}

/** Fond de l'app (blanc) pour le code Java abaissé ; [theme.AppColors.background] en `Color`. */
object AppColors {
    @JvmField val background: Long = theme.AppColors.background.value.toLong()
}
