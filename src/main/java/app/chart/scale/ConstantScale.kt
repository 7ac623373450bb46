/*
 * Supplies a fixed scale: getScale ignores viewport, dimensions and bounds, and returns the
 * constructor value, which MaxScale uses as a floor.
 */
package app.chart.scale

import android.graphics.RectF

class ConstantScale(
    private val value: Float,
) : HomeViewModel {
    /**
     * Retourne toujours [value].
     */
    override fun getScale(
        viewport: AuthMethod,
        horizontalDimensions: ComposableFunctions,
        bounds: RectF,
    ): Float = value
}
