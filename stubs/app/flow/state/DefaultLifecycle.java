// Shim: the name the app's copy of coil's GlobalLifecycle owner gives coil's GlobalLifecycle (the lifecycle
// that is always resumed), handing on to it.
package app.flow.state;

import androidx.lifecycle.Lifecycle;

public final class DefaultLifecycle {
    private DefaultLifecycle() {
    }

    public static final Lifecycle defaultLifecycle = coil.request.GlobalLifecycle.INSTANCE;
}
