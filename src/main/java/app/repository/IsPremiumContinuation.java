/*
 * Continuation for AccessController.isPremium with a userId field. invokeSuspend stores the
 * result, flags label and calls isPremium with this continuation as its only argument.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IsPremiumContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AccessController controller;
    /**
     * Null until assigned, and separate from the final controller that the constructor sets.
     */
    public AccessController outerController;
    public String userId;

    public IsPremiumContinuation(AccessController controller, ContinuationImpl continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.controller.isPremium(this);
    }
}
