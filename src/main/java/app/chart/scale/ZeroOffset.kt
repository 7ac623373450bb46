package app.chart.scale

import android.graphics.RectF

/**
 * Décalage toujours nul, quels que soient le viewport et les dimensions.
 */
class ZeroOffset : SwitchingProvider {
    /**
     * value and bounds are never read.
     */
    override fun getOffset(
        viewport: AuthMethod,
        horizontalDimensions: ComposableFunctions,
        bounds: RectF,
        value: Float,
    ): Float = 0f
}
