/*
 * Function1 handler that, when invoked, calls f() on the held q0.e_2 object and returns Unit,
 * ignoring the Throwable it receives.
 */
package app.vehicle2;

public final class CloseOnErrorHandler implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final q0.e_2 closeable;

    public CloseOnErrorHandler(kotlinx.coroutines.CoroutineScope coroutineScope, q0.e_2 closeable, int variant) {
        this.variant = variant;
        this.scope = coroutineScope;
        this.closeable = closeable;
    }

    @Override
    public final Object invoke(Object obj) {
        // Case 0 and the default branch run identical steps, so variant does not change the
        // outcome.
        switch (this.variant) {
            case 0: {
                Throwable cause = (Throwable) obj;
                q0.e_2 closeable = this.closeable;
                // Any Throwable from f() is caught and passed to createFailure, whose result is
                // discarded, so invoke never rethrows and always returns Unit.
                try {
                    closeable.f();
                } catch (Throwable e) {
                    kotlin.ResultKt.createFailure(e);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Throwable cause = (Throwable) obj;
                q0.e_2 closeable = this.closeable;
                try {
                    closeable.f();
                } catch (Throwable e) {
                    kotlin.ResultKt.createFailure(e);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
