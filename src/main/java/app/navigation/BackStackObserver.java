package app.navigation;

import androidx.lifecycle.n_2;
import androidx.lifecycle.t_2;
import androidx.lifecycle.v_2;

import java.util.List;

/**
 * The entry is in the list while started and is removed on ON_STOP.
 */
public final class BackStackObserver implements t_2 {
    public final boolean addOnStart;
    public final List backStack;
    public final r5.k entry;

    public BackStackObserver(boolean addOnStart, List backStack, r5.k entry) {
        this.addOnStart = addOnStart;
        this.backStack = backStack;
        this.entry = entry;
    }

    // Keeps the entry in the list while its lifecycle is started.
    @Override
    public final void onStateChanged(v_2 owner, n_2 event) {
        boolean addOnStart = this.addOnStart;
        r5.k entry = this.entry;
        List backStack = this.backStack;
        // With addOnStart set, any event re-adds the entry. The contains() checks keep the list to
        // at most one copy.
        if (addOnStart && !backStack.contains(entry)) {
            backStack.add(entry);
        }
        if (event == n_2.ON_START && !backStack.contains(entry)) {
            backStack.add(entry);
        }
        // This check runs last, so ON_STOP removes the entry even if the addOnStart branch has
        // just added it.
        if (event == n_2.ON_STOP) {
            backStack.remove(entry);
        }
    }
}
