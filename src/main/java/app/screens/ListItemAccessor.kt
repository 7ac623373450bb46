package app.screens

/** Content type lookup for lazy list items: touches the item at the index and reports no type. */
class ListItemAccessor(
    private val models: List<*>,
    private val kind: Int
) : (Int) -> Any? {

    /**
     * The index is read even though the result is thrown away, so an index outside 0 until
     * models.size throws IndexOutOfBoundsException.
     */
    override fun invoke(i: Int): Any? {
        when (kind) {
            0 -> models[i]
            1 -> models[i]
            2 -> models[i]
            3 -> models[i]
            4 -> models[i]
            5 -> models[i]
            6 -> models[i]
            7 -> models[i]
            8 -> models[i]
            9 -> models[i]
            10 -> models[i]
            11 -> models[i]
            12 -> models[i]
            13 -> models[i]
            14 -> models[i]
            else -> models[i]
        }
        return null
    }

}
