// Stand-in: Compose's internal window-insets holder (not public), with the two members the merged
// dispose result in app.ui.DisposableListener reads: its use count and its attach listener.
package insets;

import android.view.View;

public final class InsetsHolder {
    public int accessCount;
    public final View.OnAttachStateChangeListener insetsListener;

    public InsetsHolder(View.OnAttachStateChangeListener insetsListener) {
        this.insetsListener = insetsListener;
    }
}
