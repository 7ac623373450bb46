// Stand-in: shrunk name i1.f_2, foundation's BringIntoViewRequester (experimental there); a(rect) brings
// the rectangle into view. Library-only code: nothing here implements it.
package i1

interface f_2 {
    suspend fun a(rect: c2.d_2?)
}
