/*
 * Holds the suspended state of HelpResourceRepository.fetchRemoteResources and keeps a repository
 * reference in L$0 besides this$0. Resuming records the delivered value and re-enters
 * fetchRemoteResources with this object as its only argument.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class FetchRemoteResourcesContinuation extends SuspendContinuation {
    public HelpResourceRepository L$0;
    public Object result;
    public int label;
    public final HelpResourceRepository this$0;

    public FetchRemoteResourcesContinuation(HelpResourceRepository helpResourceRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = helpResourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchRemoteResources(this);
    }
}
