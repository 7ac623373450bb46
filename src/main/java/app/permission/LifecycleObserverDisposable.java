/*
 * Result returned from a Compose DisposableEffect that removes a stored observer from a Lifecycle
 * when the effect is disposed. The Lifecycle and observer are fixed at construction, and dispose
 * only calls removeObserver, so it holds no other state.
 */
package app.permission;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

/**
 * Both kinds call owner.removeObserver with the observer stored at construction, so kind does not change the
 * outcome.
 */
public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final int kind;
    public final LifecycleObserver observer;
    public final Lifecycle owner;

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                this.owner.removeObserver(this.observer);
                return;
            default:
                this.owner.removeObserver(this.observer);
                return;
        }
    }

    /**
     * Arguments are lifecycle first, then observer, then kind.
     */
    public LifecycleObserverDisposable(Lifecycle lifecycle, LifecycleObserver lifecycleObserver, int i) {
        this.kind = i;
        this.owner = lifecycle;
        this.observer = lifecycleObserver;
    }
}
