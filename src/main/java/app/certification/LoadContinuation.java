/*
 * Continuation for CertificationViewModel.loadReceivedCertifications. It records the resumed
 * value, sets the high bit of suspendFlags, and calls the method again with itself so the call
 * continues as a resumption.
 */
package app.certification;

import coroutines.Continuation2;

public final class LoadContinuation extends Continuation2 {
    public Object result;
    public int suspendFlags;
    public final CertificationViewModel owner;

    public LoadContinuation(CertificationViewModel owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended state machine
        suspendFlags |= Integer.MIN_VALUE;
        // Returns whatever the re-entered load returns.
        return owner.loadReceivedCertifications(this);
    }

}
