// Stand-in: shrunk name j6.i_2, a library popup's layout helpers; O computes a position. Library-only code: computes nothing here.
package j6

object i_2 {
    @JvmStatic
    fun O(target: Any?, model: Any, measure: Any, bounds: Any, x: Float, y: Float): Any? =
        throw UnsupportedOperationException("j6.i_2.O")
}
