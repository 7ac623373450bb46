/*
 * Suspension state for Pipeline.resumeStep, keeping a saved b0.d1_2 value and the resumed result;
 * invokeSuspend sets the top bit of label and calls resumeStep on the pipeline in containsMatches
 * with null and itself.
 */
package pipeline;

public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public b0.d1_2 savedDelegate;
    public Object result;
    public int label;
    public final Pipeline containsMatches;

    public ResumeContinuation(Pipeline pipeline, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.containsMatches = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.containsMatches.resumeStep(null, this);
    }
}
