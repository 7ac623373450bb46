package app.vehicle

/** Clé d'un élément de liste paresseuse : [selector] appliqué à l'élément d'index donné de [items]. */
class IndexedKeyLambda(private val kind: Int, private val selector: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])!!
}
