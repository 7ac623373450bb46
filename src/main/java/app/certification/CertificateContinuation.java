/*
 * Holds the continuation state for a suspended certification call in CertificationViewModel. On
 * resumption it stores the incoming value, marks itself as resumed, and re-enters certifyViaBridge
 * with itself as the continuation.
 */
package app.certification;

import coroutines.Continuation2;

public final class CertificateContinuation extends Continuation2 {
    public String certificateType;
    public String certificateId;
    public String certificateName;
    public Object result;
    public int suspendFlags;
    public final CertificationViewModel owner;

    public CertificateContinuation(CertificationViewModel owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended state machine
        suspendFlags |= Integer.MIN_VALUE;
        // The other arguments are passed as null. The string fields above are the slots this
        // object offers for the call's values between suspensions.
        return CertificationViewModel.certifyViaBridge(owner, null, null, null, this);
    }

}
