/*
 * Continuation for FunnelTracker.recordFirstSeen. Its fields are slots for the source tracker, the
 * document path and reference, counters and the last result. On resumption it records the value,
 * sets the resume bit, and re-enters recordFirstSeen with null arguments and itself.
 */
package app.funnel;

import com.google.firebase.firestore.DocumentReference;

import coroutines.Continuation2;

public final class DocumentContinuation extends Continuation2 {
    public FunnelTracker source;
    public String documentPath;
    public DocumentReference documentRef;
    public int retryCount;
    public int phase;
    public int stepIndex;
    public Object lastResult;
    public int suspendFlags;
    public final FunnelTracker owner;

    public DocumentContinuation(FunnelTracker owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // Marks the call as a resumption of the suspended state machine
        this.suspendFlags |= Integer.MIN_VALUE;
        // The null arguments mean the resumed call has only this object to draw its state from.
        return owner.recordFirstSeen(null, null, this);
    }

}
