/*
 * Supplies the stored progress, passed with the bounds 0 and 1 through a helper, as a boxed Float
 * each time it is invoked.
 */
package admin.ui;

import kotlin.jvm.functions.Function0;

public final class ClampedProgress implements Function0 {
    public final float progress;

    public ClampedProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(zj.d_2.U(this.progress, 0.0f, 1.0f));
    }
}
