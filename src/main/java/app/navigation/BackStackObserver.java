/*
 * Lifecycle observer that keeps a navigation back-stack entry in a shared list while the entry is
 * started. It adds the entry on ON_START, or on any event when addOnStart is set, and removes it
 * on ON_STOP. The contains checks stop the entry from being added twice.
 */
package app.navigation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

import java.util.List;

public final class BackStackObserver implements LifecycleEventObserver {
    public final boolean addOnStart;
    public final List backStack;
    public final NavBackStackEntry entry;

    public BackStackObserver(boolean addOnStart, List backStack, NavBackStackEntry entry) {
        this.addOnStart = addOnStart;
        this.backStack = backStack;
        this.entry = entry;
    }

    // Keeps the entry in the list while its lifecycle is started.
    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        boolean addOnStart = this.addOnStart;
        NavBackStackEntry entry = this.entry;
        List backStack = this.backStack;
        // With addOnStart true, an ON_STOP event first adds the entry and then removes it in the
        // same call, so the list ends without it.
        if (addOnStart && !backStack.contains(entry)) {
            backStack.add(entry);
        }
        if (event == Lifecycle.Event.ON_START && !backStack.contains(entry)) {
            backStack.add(entry);
        }
        if (event == Lifecycle.Event.ON_STOP) {
            backStack.remove(entry);
        }
    }
}
