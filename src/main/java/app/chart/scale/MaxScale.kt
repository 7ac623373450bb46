package app.chart.scale

import android.graphics.RectF

class MaxScale(
    private val constantScale: ConstantScale,
) : HomeViewModel {
    /**
     * La plus grande des deux échelles : celle de [constantScale] et celle
     * qui fait tenir toute la largeur du contenu dans [bounds].
     */
    override fun getScale(
        viewport: AuthMethod,
        horizontalDimensions: ComposableFunctions,
        bounds: RectF,
    ): Float =
        kotlin.math.max(
            constantScale.getScale(
                viewport =              viewport,
                horizontalDimensions =  horizontalDimensions,
                bounds =                bounds,
            ),
            run{
                val w = horizontalDimensions.contentWidth(viewport)
                // This is the same fit calculation as FitScale. With a constant of 2, bounds 300
                // and content 600, the fit is 0.5, so the result is 2.
                if(w == 0f) 1f else (bounds.width() - 0f) / w
            }
        )
}
