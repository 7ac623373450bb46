/*
 * Density whose sp conversions go through a ScaleConverter rather than multiplying by fontScale.
 */
package app.density

import app.delegate.packFloatBits
import app.fontscale.ScaleConverter

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: ScaleConverter
) : Density {
    // 4294967296L is the packed Sp unit type
    override fun toSp(dp: Float) = packFloatBits(converter.dpToSp(dp), 4294967296L)

    /**
     * Throws IllegalStateException for any non-Sp unit; otherwise returns the converter's spToDp
     * of the value.
     */
    override fun toPx(sp: Long): Float {
        check(TextUnits.type(sp) == 0x100000000L) { "Only Sp can convert to Px" }
        return converter.spToDp(TextUnits.value(sp))
    }
}
