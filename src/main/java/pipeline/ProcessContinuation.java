/*
 * Suspension state for ad.e0_2.M, keeping a PipelineRequest, stream source and state, render
 * state, a List and two ints across suspension; invokeSuspend stores the result, sets the top bit
 * of label and calls M with four nulls and itself.
 */
package pipeline;

import java.util.List;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PipelineRequest savedRequest;
    public d8.f_2 containsMatches;
    public d8.m_2 savedStreamState;
    public p7.f_2 savedRenderState;
    public List savedItems;
    public int savedIndex;
    public int savedCount;
    public Object result;
    public int label;

    public ProcessContinuation(rh.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ad.e0_2.M(null, null, null, null, this);
    }
}
