/*
 * Base for objects that draw themselves into a Compose draw scope at a requested size, with alpha,
 * colour filter and layout direction applied. draw caches the last values it saw and reacts only
 * to changes. A subclass that returns false from setAlpha or setColorFilter gets that effect
 * through a shared Paint on an offscreen layer instead. Subclasses implement onDraw and see only
 * the inset area.
 */
package painter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope as LayoutNodeDrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {

    /**
     * Set when a fallback alpha or filter needs the layer, and cleared when either returns to its
     * neutral value.
     */
    private var useLayer = false
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null

    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    abstract val intrinsicSize: Size
    /**
     * Created lazily the first time a fallback is needed, then reused for all later layers.
     */
    private var paint: Paint? = null

    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {}

    abstract fun LayoutNodeDrawScope.onDraw()

    fun draw(
        context: LayoutNodeDrawScope,
        size: Size,
        alpha: Float,
        colorFilter: ColorFilter?
    ) {
        val ctx = context.drawContext

        // Cached values start at 1 and null, so a first draw at full opacity with no filter calls
        // neither setter.
        if (this.alpha != alpha) {
            if (!setAlpha(alpha)) {
                if (alpha == 1.0f) {
                    paint?.alpha = alpha
                    useLayer = false
                } else {
                    val layerPaint = paint ?: Paint().also { paint = it }
                    layerPaint.alpha = alpha
                    useLayer = true
                }
            }
            this.alpha = alpha
        }

        if (this.colorFilter != colorFilter) {
            if (!setColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.colorFilter = null
                    useLayer = false
                } else {
                    val layerPaint = paint ?: Paint().also { paint = it }
                    layerPaint.colorFilter = colorFilter
                    useLayer = true
                }
            }
            this.colorFilter = colorFilter
        }

        val layoutDirection = context.layoutDirection
        // onLayoutDirectionChanged fires only when the direction differs from the previous draw,
        // starting from Ltr.
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }

        // Shrink the drawing area on the right and bottom to the requested size
        val widthDelta = ctx.size.width - size.width
        // For example, a 200x120 context with a requested 150x100 gives deltas of 50 and 20,
        // trimming the right and bottom edges.
        val heightDelta = ctx.size.height - size.height

        ctx.transform.inset(
            0.0f,
            0.0f,
            widthDelta,
            heightDelta
        )
        // Zero or negative alpha, or an empty size, skips drawing, but the inset is still undone
        // below.
        if (alpha > 0.0f && size.width > 0.0f && size.height > 0.0f) {
            if (useLayer) {
                val bounds = Rect(Offset.Zero, Size(size.width, size.height))
                val canvas = ctx.canvas
                val layerPaint = paint ?: Paint().also { paint = it }
                // restore in finally keeps the canvas save stack balanced if onDraw throws.
                try {
                    canvas.saveLayer(bounds, layerPaint)
                    context.onDraw()
                } finally {
                    canvas.restore()
                }
            } else {
                context.onDraw()
            }
        }
        // Negated deltas reverse the earlier inset, so the caller's transform is unchanged after a
        // normal return.
        ctx.transform.inset(
            -0.0f,
            -0.0f,
            -widthDelta,
            -heightDelta
        )
    }

    abstract fun setAlpha(alpha: Float): Boolean
    abstract fun setColorFilter(colorFilter: ColorFilter?): Boolean
}
