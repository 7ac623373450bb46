/*
 * Single shared Paint; changing its settings affects every user of it.
 */
package image.cache;

import android.graphics.Paint;

public abstract class PaintHolder {
    // ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG
    public static final Paint DEFAULT_PAINT = new Paint(3);
}
