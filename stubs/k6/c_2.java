// Shim: shrunk name of androidx.vectordrawable's Animatable2Compat.AnimationCallback; a and b are its
// onAnimationEnd and onAnimationStart under R8's names, which the app's copy of coil-gif's callback overrides.
package k6;

import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public abstract class c_2 extends Animatable2Compat.AnimationCallback {
    /** onAnimationEnd */
    public void a(Drawable drawable) {
    }

    /** onAnimationStart */
    public void b(Drawable drawable) {
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        b(drawable);
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        a(drawable);
    }
}
