/*
 * Coroutine continuation for RenderLoader.resumeLoad. Its fields keep values that must outlive a
 * suspension, label records where to resume, and result holds the value delivered on resumption.
 * invokeSuspend stores that value, marks label, and re-enters resumeLoad with this same
 * continuation.
 */
package app.render;

import d8.f_2;
import d8.n_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public n_2 drawerState;
    public AuthMethod callbacks;
    public f_2 sheetState;
    public RenderLoader owner;
    public Renderable renderable;
    public Object result;
    public int label;
    public final RenderLoader this$0;

    public StateContinuation(RenderLoader renderLoader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = renderLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return RenderLoader.resumeLoad(this.this$0, null, this);
    }
}
