package lists

/**
 * Clé d'un élément de liste paresseuse : [selector] appliqué à l'élément d'indice donné de [items].
 * [kind] distingue les listes qui la partagent ; toutes calculent leur clé de la même façon.
 */
class ItemKeyFunction(
    private val kind: Int,
    private val selector: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index]) as Any
}
