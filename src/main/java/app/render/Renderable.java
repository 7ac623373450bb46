/*
 * Contract for a drawable item: draws on a Canvas, reports size, duration, visibility.
 */
package app.render;

import android.graphics.Canvas;

public interface Renderable {
    void draw(Canvas canvas);

    long getDurationMillis();

    int getHeight();

    int getWidth();

    boolean isVisible();
}
