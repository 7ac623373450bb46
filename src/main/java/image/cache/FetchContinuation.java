/*
 * Coroutine continuation for DecodeRequest.decode. Its state, requestBody, result and resultCode
 * fields keep the suspended call's data between suspension and resumption.
 */
package image.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object state;
    public final DecodeRequest owner;
    public ui.e_2 requestBody;
    public Object result;
    public int resultCode;

    public FetchContinuation(DecodeRequest decodeRequest, ContinuationImpl continuation) {
        super(continuation);
        this.owner = decodeRequest;
    }

    // Stores the result, flags the resume and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells decode that it is being resumed, so it reuses this object instead of
        // creating a new continuation.
        this.resultCode |= Integer.MIN_VALUE;
        return this.owner.decode(this);
    }
}
