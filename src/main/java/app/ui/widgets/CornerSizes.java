/*
 * Holds four corner sizes. The constructor takes them clockwise from top left, which differs from
 * the field order. ZERO_SIZE is a shared a_2 of 0.
 */
package app.ui.widgets;

import bc.a_2;
import bc.c_2;

public final class CornerSizes {
    public static final a_2 ZERO_SIZE = new a_2(0.0F);
    public final c_2 topLeft;
    public final c_2 bottomRight;
    public final c_2 bottomLeft;
    public final c_2 topRight;

    public CornerSizes(c_2 topLeft, c_2 topRight, c_2 bottomRight, c_2 bottomLeft) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
    }
}
