/*
 * Keeps the state of a suspended FlowController.process call, with the resume label and the last
 * result.
 */
package app.flow;

import app.delegate.DropdownLambdaHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Saved suspend state of {@code FlowController.process}. */
public final class ProcessContinuation extends ContinuationImpl {
    public FlowController L$0;
    /**
     * Holds a DropdownLambdaHolder that process keeps across a suspension, next to the controller
     * in L$0.
     */
    public DropdownLambdaHolder L$1;
    public int label;
    public Object result;
    public final FlowController this$0;

    public ProcessContinuation(FlowController controller, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = controller;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit on label marks a resume before process is re-entered with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(null, this);
    }
}
