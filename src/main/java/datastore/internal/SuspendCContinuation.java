/*
 * Saved state for KnowledgeEntry.commitChanges, keeping a boolean, a saved ui.c_2 lock and the
 * resumed result; invokeSuspend stores the result, sets the top bit of label and calls
 * commitChanges again with null.
 */
package datastore.internal;

public final class SuspendCContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean containsMatches;
    public ui.c_2 savedLock;
    public Object result;
    public int label;
    public final KnowledgeEntry parts;

    public SuspendCContinuation(KnowledgeEntry knowledgeEntry, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.parts = knowledgeEntry;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.parts.commitChanges(null, this);
    }
}
