/*
 * Draws a rectangular region of an image bitmap as a Painter, scaled to whatever size the draw
 * scope provides. Alpha and colour filter are handled here: both setters accept the value and
 * onDraw passes it to drawImage, so the base class never needs an offscreen layer for them.
 */
package painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap as AndroidImageBitmap
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope as LayoutNodeDrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt

internal class BitmapPainter(
    private val image: AndroidImageBitmap,
    private val srcOffset: IntOffset,
    private val srcSize: IntSize
) : Painter() {

    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    /**
     * Public and mutable, and it takes part in equals and hashCode, so changing it changes how an
     * existing painter compares.
     */
    var filterQuality: FilterQuality = FilterQuality.Low
    /**
     * Intrinsic size is the source region size; a 32x16 crop reports 32x16 whatever the bitmap
     * size.
     */
    private val dstSize: IntSize = srcSize

    init {
        // Throws IllegalArgumentException for negative offsets or sizes, or for a region wider or
        // taller than the bitmap.
        require(
            srcOffset.x >= 0 && srcOffset.y >= 0 &&
            srcSize.width >= 0 && srcSize.height >= 0 &&
            srcSize.width <= image.bitmap.width && srcSize.height <= image.bitmap.height
        )
    }

    /**
     * Returning true tells Painter.draw the value is applied here, so it skips its fallback layer.
     */
    override fun setAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun setColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() = dstSize.toSize()

    /**
     * alpha and colorFilter are not compared, so painters that differ only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        return image == other.image &&
            srcOffset == other.srcOffset &&
            srcSize == other.srcSize &&
            filterQuality == other.filterQuality
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        val quality = when (filterQuality.value) {
            0 -> "None"
            1 -> "Low"
            2 -> "Medium"
            3 -> "High"
            else -> "Unknown"
        }
        return "BitmapPainter(image=$image, srcOffset=$srcOffset, " +
            "srcSize=$srcSize, filterQuality=$quality)"
    }

    override fun LayoutNodeDrawScope.onDraw() {
        // The destination is the scope size rounded to whole pixels, so 99.6 x 40.4 becomes 100 x
        // 40 and the region stretches to fill it.
        val drawSize = IntSize(size.width.roundToInt(), size.height.roundToInt())
        drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = drawSize,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }
}
