/*
 * Adapts image-target callbacks to two optional Kotlin actions. b invokes the first constructor
 * argument and a the second; a null action is skipped.
 */
package app.gif;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;

import k6.c_2;

public final class ImageTargetAdapter extends c_2 {
    public final Function0 errorAction;
    public final Function0 successAction;

    public ImageTargetAdapter(Function0 clickAction, Function0 clickAction2) {
        super();
        this.errorAction = clickAction;
        this.successAction = clickAction2;
    }

    @Override
    public final void b(Drawable drawable) {
        Function0 clickAction = this.errorAction;
        if (clickAction != null) {
            clickAction.invoke();
        }
    }

    @Override
    public final void a(Drawable drawable) {
        Function0 clickAction = this.successAction;
        if (clickAction != null) {
            clickAction.invoke();
        }
    }
}
