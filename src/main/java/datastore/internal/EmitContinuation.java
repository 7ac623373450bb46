/*
 * Suspension state for collector.emit: it stores the resumed result, sets the top bit of label and
 * calls emit again with null and itself.
 */
package datastore.internal;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final b7.n_2 collector;

    public EmitContinuation(b7.n_2 collector, rh.d_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
