/*
 * Keeps the state of a suspended DropdownLambdaHolder.fetch call, with the resume label and the
 * last result.
 */
package app.flow;

import app.delegate.DropdownLambdaHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Saved suspend state of {@code DropdownLambdaHolder.fetch}. */
public final class FetchContinuation extends ContinuationImpl {
    public DropdownLambdaHolder L$0;
    /**
     * Holds a FlowController reference that fetch keeps across a suspension, next to its receiver
     * in L$0.
     */
    public FlowController L$1;
    public int label;
    public Object result;
    public final DropdownLambdaHolder this$0;

    public FetchContinuation(DropdownLambdaHolder lambda, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = lambda;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit on label marks a resume before fetch is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, this);
    }
}
