/*
 * Continuation for CallAwaiter.await; its fields carry the call, the owner and the resume value
 * across suspension.
 */
package net.rentarex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {
    public Object call;
    public Object result;
    public wi.z owner;
    public int label;

    public ExecuteContinuation(Continuation continuation) {
        super(continuation);
    }

    // Stores the result, flags the resume and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Null arguments are passed because the flagged label makes await restore its state from
        // this object.
        return CallAwaiter.await(null, null, null, this);
    }
}
