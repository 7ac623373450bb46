/*
 * Interface for building Android Shaders from a RenderContext and bounds, and for mapping a long
 * value to an int index within those bounds.
 */
package app.shader;

import android.graphics.RectF;
import android.graphics.Shader;

import app.chart.scale.RenderContext;

public interface ShaderProvider {
    int indexAt(long value, RenderContext renderContext, RectF bounds);

    Shader createShader(RenderContext renderContext, RectF bounds);

    Shader createLinearShader(RenderContext renderContext, float x0, float y0, float x1, float y1);
}
