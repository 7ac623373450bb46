package app.gif;

import android.graphics.drawable.Drawable;

import bi.a_2;

import k6.c_2;

public final class ImageTargetAdapter extends c_2 {
    public final a_2 errorAction;
    public final a_2 successAction;

    /**
     * The first argument runs from b and the second from a. A null argument turns that callback
     * into a no-op.
     */
    public ImageTargetAdapter(a_2 clickAction, a_2 clickAction2) {
        super();
        this.errorAction = clickAction;
        this.successAction = clickAction2;
    }

    @Override
    public final void b(Drawable drawable) {
        a_2 clickAction = this.errorAction;
        if (clickAction != null) {
            clickAction.invoke();
        }
    }

    @Override
    public final void a(Drawable drawable) {
        a_2 clickAction = this.successAction;
        if (clickAction != null) {
            clickAction.invoke();
        }
    }
}
