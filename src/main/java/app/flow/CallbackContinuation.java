/*
 * Keeps the state of a suspended FlowController.callback call: seven saved object references, one
 * saved int, the resume label and the last result.
 */
package app.flow;

import app.flow.state.FlowSession;
import app.flow.state.FlowState;
import app.imaging.ImagingResponse;
import app.imaging.ImagingSink;
import app.provider.SwitchingProvider;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Saved suspend state of {@code FlowController.callback}. */
public final class CallbackContinuation extends ContinuationImpl {
    /**
     * Between suspension points, L$0 to L$6 hold the controller, provider, flow state, imaging
     * sink, an untyped value, the response and the session, while I$0 holds an int local.
     */
    public FlowController L$0;
    public SwitchingProvider L$1;
    public FlowState L$2;
    public ImagingSink L$3;
    public Object L$4;
    public ImagingResponse L$5;
    public FlowSession L$6;
    public int I$0;
    public int label;
    public Object result;
    public final FlowController this$0;

    public CallbackContinuation(FlowController controller, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = controller;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit on label flags the call as a resume before callback is re-entered with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return FlowController.callback(this.this$0, null, null, null, null, null, null, this);
    }
}
