// Shim: R8 outline of icon path building, re-implemented from its call site: two absolute lines, then close.
package app.buffer

object o_2 {
    @JvmStatic fun s(path: d0.j1_2, x1: Float, y1: Float, x2: Float, y2: Float) {
        path.k(x1, y1)
        path.k(x2, y2)
        path.d()
    }
}
