/*
 * Suspension state for g on a b0.d1_2 value, saving one such value and a Pipeline; containsMatches
 * holds the label bits, and resuming sets their top bit and calls g on the value in parts with
 * itself.
 */
package pipeline;

public final class StepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public b0.d1_2 savedDelegate;
    public Pipeline savedPipeline;
    public Object result;
    public int containsMatches;
    public final b0.d1_2 parts;

    public StepContinuation(b0.d1_2 stepDelegate, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.parts = stepDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.containsMatches |= Integer.MIN_VALUE;
        return this.parts.g(this);
    }
}
