/*
 * Compose disposal hook that shuts down an ExecutorService when the owning effect leaves
 * composition or its keys change.
 */
package app.vehicle2;

import androidx.compose.runtime.DisposableEffectResult;

import java.util.concurrent.ExecutorService;

public final class ExecutorShutdownEffect implements DisposableEffectResult {
    public final int variant;
    public final ExecutorService executor;

    public ExecutorShutdownEffect(ExecutorService executorService, int variant) {
        this.variant = variant;
        this.executor = executorService;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0:
                // shutdown stops new submissions but lets tasks already submitted run, and does
                // not wait for them. Every variant does the same.
                this.executor.shutdown();
                return;
            case 1:
                this.executor.shutdown();
                return;
            default:
                this.executor.shutdown();
                return;
        }
    }
}
