// Stand-in: material3's exposed-dropdown keyboard layout listener (an anonymous object, not public); only
// the view it listens on and its registered flag, which app.ui.EffectDisposer's dispose reads.
package uikit;

import android.view.View;
import android.view.ViewTreeObserver;

public abstract class LayoutListenerRegistration implements View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public boolean listening;

    protected LayoutListenerRegistration(View view) {
        this.view = view;
    }
}
