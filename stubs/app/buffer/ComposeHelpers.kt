// Shim: R8 outlines of data-class hashCode/toString code and of icon path building (not a library API),
// re-implemented from the call sites.
package app.buffer

object ComposeHelpers {
    /** (hash + flag.hashCode()) * multiplier */
    @JvmStatic fun hashWithBoolean(hash: Int, multiplier: Int, flag: Boolean): Int = (hash + flag.hashCode()) * multiplier

    /** (hash + flag.hashCode()) * multiplier */
    @JvmStatic fun addBoolean(hash: Int, multiplier: Int, flag: Boolean): Int = (hash + flag.hashCode()) * multiplier

    /** (hash + value.hashCode()) * multiplier */
    @JvmStatic fun addLong(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier

    /** sb + a + b + c + d, as a string */
    @JvmStatic fun appendFields(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?): String =
        sb.append(a).append(b).append(c).append(d).toString()

    /** A path builder after moveTo(x, y). */
    @JvmStatic fun startPath(x: Float, y: Float): d0.j1_2 = ng.o_2.i(x, y)

    /** lineTo(x1, y1), lineTo(x2, y2), close. */
    @JvmStatic fun finishPath(path: d0.j1_2, x1: Float, y1: Float, x2: Float, y2: Float) {
        path.k(x1, y1)
        path.k(x2, y2)
        path.d()
    }
}
