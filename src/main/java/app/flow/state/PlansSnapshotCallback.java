/*
 * LifecycleOwner whose getLifecycle always returns the shared DefaultLifecycle.defaultLifecycle.
 */
package app.flow.state;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class PlansSnapshotCallback implements LifecycleOwner {
    @Override
    public final Lifecycle getLifecycle() {
        return DefaultLifecycle.defaultLifecycle;
    }
}
