/*
 * Re-runs LicenseRemote.requestLicenseAssistance with three nulls and itself when resumed, then
 * wraps any finished value in nh.k.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LicenseAssistanceContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final LicenseRemote remote;
    public LicenseRemote outerRemote;

    public LicenseAssistanceContinuation(LicenseRemote remote, ContinuationImpl continuation) {
        super(continuation);
        this.remote = remote;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        result = this.remote.requestLicenseAssistance(null, null, null, this);
        // The suspension marker must pass through unwrapped so the caller sees the coroutine is
        // still pending; every other value becomes a new nh.k.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : new nh.k(result);
    }
}
