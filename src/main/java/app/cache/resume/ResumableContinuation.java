/*
 * Holds the suspended state of CloudFunctionsClient.callFunction: the value delivered on
 * resumption, a label, and the owning client. On resume it re-enters callFunction with itself as
 * the continuation.
 */
package app.cache.resume;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
    public CloudFunctionsClient body;
    public Object result;
    public int label;
    public final CloudFunctionsClient owner;

    public ResumableContinuation(CloudFunctionsClient cloudFunctionsClient, Continuation continuation2) {
        super(continuation2);
        this.owner = cloudFunctionsClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so callFunction, which receives this object, can read what the
        // suspension produced.
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.callFunction(null, null, this);
    }
}
