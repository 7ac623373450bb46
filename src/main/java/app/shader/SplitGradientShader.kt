/*
 * Draws two brushes into one bitmap split at fraction of the height. start fills the top part, end
 * fills the rest, and the result becomes a BitmapShader moved to left and top. BaseShader(0)
 * supplies the single-entry shader cache and the bitmap key used by indexAt.
 */
package app.shader

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Shader.TileMode.CLAMP
import tf.Brush
import app.chart.scale.RenderContext

class SplitGradientShader(
    val start: Brush, // fills the part above the split
    val end: Brush, // fills the part below the split
) : BaseShader(0) {

    val paint = Paint()
    var fraction: Float = 0.0f

    override fun buildShader(
        context: RenderContext,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ): Shader {
        val width = (right - left).toInt()
        val height = (bottom - top).toInt()

        // A width or height that truncates to 0 cannot back a bitmap, so a shared placeholder is
        // returned.
        if (width == 0 || height == 0) return EMPTY_SHADER

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            // Example: height 200 and fraction 0.25 give start rows 0–50 and end rows 50–200.
            // Fraction 0 draws only end, and fraction 1 draws only start.
            if (fraction > 0) {
                // Horizontal bounds stay in outer coordinates, but the vertical range is local to
                // the bitmap, starting at 0.
                paint.shader = start.provideShader(
                    context,
                    left,
                    0f,
                    right,
                    height * fraction,
                )
                drawRect(0f, 0f, width.toFloat(), height * fraction, paint)
            }

            if (fraction < 1) {
                paint.shader = end.provideShader(
                    context,
                    left,
                    height * fraction,
                    right,
                    height.toFloat(),
                )
                drawRect(0f, height * fraction, width.toFloat(), height.toFloat(), paint)
            }
        }

        val shader = BitmapShader(bitmap, CLAMP, CLAMP)
        with(Matrix()) {
            // The bitmap was drawn at the origin, so the matrix moves it back to the requested
            // bounds.
            postTranslate(left, top)
            shader.setLocalMatrix(this)
        }

        return shader
    }

    override fun hashCode() = start.hashCode() * 31 + end.hashCode()

    override fun equals(other: Any?) = this === other ||
            (other is SplitGradientShader && start == other.start && end == other.end &&
                    fraction == other.fraction)

    /**
     * Both brushes' hashes are added to the coordinate key.
     */
    override fun cacheKey(left: Float, top: Float, right: Float, bottom: Float) =
        super.cacheKey(left, top, right, bottom) + "," + start.hashCode() + "," + end.hashCode()

    companion object {
        // A single 1×1 ALPHA_8 shader shared by every instance for empty bounds.
        val EMPTY_SHADER = BitmapShader(
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8),
            CLAMP,
            CLAMP,
        )
    }
}
