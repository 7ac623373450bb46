/*
 * Suspension state for Pipeline.processStep, saving the same stream, render and data fields as the
 * runPipeline state apart from a fetch result. containsMatches carries the label bits; resuming
 * sets their top bit and calls processStep on the stored pipeline with five nulls and itself.
 */
package pipeline;

public final class PipelineStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Pipeline savedPipeline;
    public p7.d_2 parts;
    public d8.f_2 savedStreamSource;
    public Object savedData;
    public d8.m_2 savedStreamState;
    public p7.f_2 savedRenderState;
    public int savedIndex;
    public Object result;
    public int containsMatches;
    public final Pipeline render;

    public PipelineStepContinuation(Pipeline pipeline, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.render = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.containsMatches |= Integer.MIN_VALUE;
        return this.render.processStep(null, null, null, null, null, this);
    }
}
