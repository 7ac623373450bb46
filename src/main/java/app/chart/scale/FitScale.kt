package app.chart.scale

import android.graphics.RectF

class FitScale : HomeViewModel {
    /**
     * Échelle qui fait tenir toute la largeur du contenu dans [bounds] ;
     * 1 si cette largeur est nulle.
     */
    override fun getScale(
        viewport: AuthMethod,
        horizontalDimensions: ComposableFunctions,
        bounds: RectF,
    ): Float {
        val w = horizontalDimensions.contentWidth(viewport)
        // With bounds 300 wide and content 600 wide, the scale is 0.5. Zero width returns 1
        // instead of dividing by zero.
        return if (w == 0f) 1f else (bounds.width() - 0f) / w
    }
}
