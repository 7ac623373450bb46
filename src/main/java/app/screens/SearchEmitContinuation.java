/*
 * Carries a suspended emit call of the collector. Resuming stores the incoming result, marks label
 * with its sign bit, and re-enters emit with this object as continuation.
 */
package app.screens;

import flows.ServiceCollector;

import continuations.ContinuationBase;

public final class SearchEmitContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final ServiceCollector collector;

    public SearchEmitContinuation(ServiceCollector collector, coroutines.Continuation2 continuation2) {
        super(continuation2);
        this.collector = collector;
    }

    @Override // continuations.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
