package app.navigation;

import app.ui.StateChangeObserver;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * One cleanup type for three cases chosen by kind. What each field holds depends on kind, and
 * dispose() casts them to match.
 */
public final class DisposableCleanup implements DisposableEffectResult {
    public final int kind;
    public final Object state;
    public final Object subject;
    public final Object handle;

    /**
     * Takes kinds 0 and 1. Any other kind falls to the default case, which needs a
     * SnapshotStateList and an x0.h_2.
     */
    public DisposableCleanup(Object subject, Object handle, Object state, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.handle = handle;
        this.state = state;
    }

    @Override
    public final void dispose() {
        // A field that doesn't match its kind makes the casts below throw ClassCastException.
        switch (this.kind) {
            case 0: {
                // Completes the transition of a dialog entry and drops it from the shown list.
                DialogNavigator dialogNavigator = (DialogNavigator) this.subject;
                r5.k entry = (r5.k) this.handle;
                dialogNavigator.b().b(entry);
                ((SnapshotStateList) this.state).remove(entry);
                return;
            }
            case 1: {
                // Runs the cleanup action and detaches the lifecycle observer.
                ((bi.a_2) this.subject).invoke();
                ((androidx.lifecycle.p_2) this.handle).c((StateChangeObserver) this.state);
                return;
            }
            default: {
                // Releases the key from both the list and the holder's registry.
                ((SnapshotStateList) this.state).remove(this.subject);
                ((x0.h_2) this.handle).d.remove(this.subject);
                return;
            }
        }
    }

    /**
     * Kind 2. On dispose the key is removed from both the list and holder.d.
     */
    public DisposableCleanup(SnapshotStateList state, Object subject, x0.h_2 holder) {
        this.kind = 2;
        this.state = state;
        this.subject = subject;
        this.handle = holder;
    }
}
