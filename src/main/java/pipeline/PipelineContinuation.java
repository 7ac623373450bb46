/*
 * Suspension state for the static Pipeline.runPipeline, keeping the pipeline, fetch result, stream
 * source and state, render state, data and an index across suspension. Here containsMatches
 * carries the label bits; resuming stores the result, sets their top bit and re-enters runPipeline
 * with the owning pipeline, six nulls and itself.
 */
package pipeline;

public final class PipelineContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Pipeline savedPipeline;
    public s7.i_2 savedFetchResult;
    public p7.d_2 parts;
    public d8.f_2 savedStreamSource;
    public Object savedData;
    public d8.m_2 savedStreamState;
    public p7.f_2 savedRenderState;
    public int savedIndex;
    public Object result;
    public int containsMatches;
    public final Pipeline render;

    public PipelineContinuation(Pipeline pipeline, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.render = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.containsMatches |= Integer.MIN_VALUE;
        return Pipeline.runPipeline(this.render, null, null, null, null, null, null, this);
    }
}
