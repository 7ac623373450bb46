/*
 * Continuation for FunnelTracker.recordAcquisitionSource. It offers slots for a collection path,
 * document id and reference, counters and the last result. invokeSuspend stores the resumed value,
 * sets the high flag bit, and re-enters the method with three nulls and itself.
 */
package app.funnel;

import com.google.firebase.firestore.DocumentReference;

import coroutines.Continuation2;

public final class QueryContinuation extends Continuation2 {
    public int stepIndex;
    public int retryCount;
    public String collectionPath;
    public String documentId;
    public DocumentReference documentRef;
    public FunnelTracker source;
    public int phase;
    public Object lastResult;
    public int suspendFlags;
    public final FunnelTracker owner;

    public QueryContinuation(FunnelTracker owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // Marks the call as a resumption of the suspended state machine
        this.suspendFlags |= Integer.MIN_VALUE;
        // Returns the re-entered call's result, which may be another suspension.
        return owner.recordAcquisitionSource(null, null, null, this);
    }

}
