package app.ui

/** Action de l'accueil sans effet (lambda vide partagée) ; `kind` distingue seulement ses usages. */
class HomeAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
