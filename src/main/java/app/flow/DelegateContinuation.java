/*
 * Keeps the state of a suspended FlowController.delegate call: six saved object references, one
 * saved int, the resume label and the last result.
 */
package app.flow;

import app.flow.state.FlowSession;
import app.flow.state.FlowState;
import app.imaging.ImagingResponse;
import app.imaging.ImagingSink;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Saved suspend state of {@code FlowController.delegate}. */
public final class DelegateContinuation extends ContinuationImpl {
    /**
     * L$0 to L$5 carry the controller, flow state, sink, an untyped value, the response and the
     * session across suspensions, and I$0 carries an int.
     */
    public FlowController L$0;
    public FlowState L$1;
    public ImagingSink L$2;
    public Object L$3;
    public ImagingResponse L$4;
    public FlowSession L$5;
    public int I$0;
    public int label;
    public Object result;
    public final FlowController this$0;

    public DelegateContinuation(FlowController controller, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = controller;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit on label marks a resume before delegate is re-entered with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.delegate(null, null, null, null, null, this);
    }
}
