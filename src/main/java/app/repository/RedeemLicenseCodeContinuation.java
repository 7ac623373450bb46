/*
 * Re-runs LicenseRemote.redeemLicenseCode with null and itself when resumed. Unless the call
 * suspends again, the value it returns is wrapped in nh.k.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RedeemLicenseCodeContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final LicenseRemote remote;
    public LicenseRemote outerRemote;

    public RedeemLicenseCodeContinuation(LicenseRemote remote, ContinuationImpl continuation) {
        super(continuation);
        this.remote = remote;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        result = this.remote.redeemLicenseCode(null, this);
        // The check against COROUTINE_SUSPENDED is by identity: that marker is returned as is,
        // while anything else, including null, is wrapped in a new nh.k.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : new nh.k(result);
    }
}
