// Shim: shrunk name of material-components' AbsoluteCornerSize (final there), handing on to it.
package bc;

import android.graphics.RectF;
import com.google.android.material.shape.AbsoluteCornerSize;

public final class a_2 implements c_2 {
    private final AbsoluteCornerSize size;

    public a_2(float size) {
        this.size = new AbsoluteCornerSize(size);
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size.getCornerSize(bounds);
    }
}
