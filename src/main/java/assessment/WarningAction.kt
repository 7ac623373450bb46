package assessment

/** Action lancée depuis un bandeau d'avertissement. */
fun interface WarningAction {
    fun onAction()
}
