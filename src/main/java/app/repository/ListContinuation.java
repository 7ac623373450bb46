/*
 * Holds the suspended state of HelpResourceRepository.loadHelpResources, keeping a repository in
 * L$0 and a List in L$1. Resuming stores the delivered value and re-enters loadHelpResources with
 * this object alone.
 */
package app.repository;

import java.util.List;

import app.coroutines.internal.SuspendContinuation;

public final class ListContinuation extends SuspendContinuation {
    public HelpResourceRepository L$0;
    public List L$1;
    public Object result;
    public int label;
    public final HelpResourceRepository this$0;

    public ListContinuation(HelpResourceRepository helpResourceRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = helpResourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadHelpResources(this);
    }
}
