// Shim: shrunk name of kotlin.collections' CollectionsKt.plus(Collection, element), element passed first
// as the shrunk call does; the element goes at the end of the list.
package oh

fun <T> I0(element: T, collection: Collection<T>): List<T> = collection + element
