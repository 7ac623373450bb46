package app.vehicle

/**
 * Clé d'une ligne de liste paresseuse : [selector] appliqué à l'élément de [items] à la position
 * donnée. Seul le genre 28 (liste des véhicules de l'accueil) est appelé.
 */
class HomeScreenBackHandler(
    val kind: Int,
    private val selector: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])!!
}
