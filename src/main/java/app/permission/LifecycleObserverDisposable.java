package app.permission;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.p_2;
import androidx.lifecycle.t_2;

/**
 * Both kinds call owner.c with the observer stored at construction, so kind does not change the
 * outcome.
 */
public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final int kind;
    public final t_2 observer;
    public final p_2 owner;

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                this.owner.c(this.observer);
                return;
            default:
                this.owner.c(this.observer);
                return;
        }
    }

    public LifecycleObserverDisposable(p_2 lifecycle, t_2 lifecycleObserver, int i) {
        this.kind = i;
        this.owner = lifecycle;
        this.observer = lifecycleObserver;
    }
}
