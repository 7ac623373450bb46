/*
 * Adapts Animatable2 animation callbacks to two optional Kotlin actions, one run on start and one
 * on end, with null meaning no action.
 */
package app.gif;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    public final Function0 endAction;
    public final Function0 startAction;

    /**
     * The first argument becomes the start action and the second the end action, which is the
     * reverse of the field declaration order.
     */
    public AnimationCallbackAdapter(Function0 clickAction, Function0 clickAction2) {
        super();
        this.startAction = clickAction;
        this.endAction = clickAction2;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        Function0 clickAction = this.endAction;
        if (clickAction != null) {
            clickAction.invoke();
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        Function0 clickAction = this.startAction;
        if (clickAction != null) {
            clickAction.invoke();
        }
    }
}
