/*
 * For kind 0, returns the list's third element cast to Int; otherwise returns the list itself.
 */
package app.pager.internal

class ListItemAccessor(
    val list: List<*>,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> list[2] as Int
        else -> list
    }
}
