// Shim: semantic alias units.SharedDefaults.sp(n) = n.sp, as the packed TextUnit the shrunk code holds.
package units

object SharedDefaults {
    @JvmStatic fun sp(value: Int): Long = u1.packUnit(u1.SP, value.toFloat())
}
