/*
 * Bridges an OkHttp asynchronous call to a suspended coroutine. OkHttp calls onResponse or
 * onFailure when the call completes, and these resume the CancellableContinuation with the
 * response or with a failure result. Used as a Function1, the same object receives a Throwable and
 * cancels the stored call. Both mode branches are identical in every method.
 */
package net.rentarex;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CallbackAdapter implements Callback, Function1 {
    public final okhttp3.Call call;
    public final kotlinx.coroutines.CancellableContinuation continuation;
    public final int mode;

    public CallbackAdapter(okhttp3.Call call, kotlinx.coroutines.CancellableContinuation continuation, int mode) {
        this.mode = mode;
        this.call = call;
        this.continuation = continuation;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 0:
                // The response goes in as the raw resume value, which Kotlin's Result treats as
                // success. The resumed caller then owns the response and must close it.
                this.continuation.resumeWith(response);
                return;
            default:
                this.continuation.resumeWith(response);
                return;
        }
    }

    // Cancels the underlying call; any failure while cancelling is ignored.
    @Override
    public final Object invoke(Object obj) {
        // The Throwable argument is only cast and never read; an argument that is not a Throwable
        // throws ClassCastException.
        Throwable it = (Throwable) obj;
        switch (this.mode) {
            case 0:
                try {
                    this.call.cancel();
                    break;
                } catch (Throwable ignored) {
                    break;
                }
            default:
                try {
                    this.call.cancel();
                    break;
                } catch (Throwable ignored2) {
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    // Failures of a cancelled call are not reported.
    @Override
    public final void onFailure(Call call, IOException exception) {
        switch (this.mode) {
            case 0:
                okhttp3.Call realCall = call;
                // isCanceled is checked on the call that OkHttp passes in, not on the stored call
                // field. OkHttp reports a cancelled call as an IOException, so this check stops a
                // cancellation from resuming the continuation as an error.
                if (realCall.isCanceled()) {
                    return;
                }
                // createFailure wraps the exception so that resumeWith rethrows it at the
                // suspension point.
                this.continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
                return;
            default:
                okhttp3.Call realCall2 = call;
                if (realCall2.isCanceled()) {
                    return;
                }
                this.continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
                return;
        }
    }
}
