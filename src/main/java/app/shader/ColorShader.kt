/*
 * Provides a solid color. A single 1×1 bitmap shader with CLAMP is built at construction and
 * returned for any bounds, because clamping stretches the one pixel over the whole area. indexAt
 * returns the color directly without sampling. Equality and hash depend only on the color, so
 * equal colors are interchangeable.
 */
package app.shader

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Shader.TileMode.CLAMP
import app.chart.scale.RenderContext

class ColorShader(val color: Int) : ShaderProvider {

    val shader = with(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
        setPixel(0, 0, color)
        BitmapShader(this, CLAMP, CLAMP)
    }

    override fun indexAt(unit: Long, context: RenderContext, bounds: RectF) = color

    override fun createShader(context: RenderContext, bounds: RectF): Shader {
        with(bounds) {
            return createLinearShader(context, left, top, right, bottom)
        }
    }

    override fun createLinearShader(
        context: RenderContext,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ): Shader = shader

    override fun hashCode() = color.hashCode()

    override fun equals(other: Any?) = this === other ||
            (other is ColorShader && color == other.color)

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString() = "ColorShader(color=${this.color.toHexString()})"
}
