/*
 * Saved state for KnowledgeEntry.transformWithLock, holding a saved value, a saved ui.c_2 lock and
 * the resumed result; resuming sets the top bit of label and re-enters transformWithLock with null
 * and itself.
 */
package datastore.internal;

public final class SuspendBContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedValue;
    public ui.c_2 savedLock;
    public Object result;
    public int label;
    public final KnowledgeEntry entry;

    public SuspendBContinuation(KnowledgeEntry knowledgeEntry, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.entry = knowledgeEntry;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.entry.transformWithLock(null, this);
    }
}
