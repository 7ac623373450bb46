// Shim: semantic alias app.units.TextUnits.sp = the packed TextUnit of n.sp (as b0.d_2.B).
package app.units

object TextUnits {
    @JvmStatic fun sp(value: Int): Long = b0.d_2.B(value)
}
