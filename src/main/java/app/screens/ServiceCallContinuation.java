/*
 * Saves the values of the view model's submit call across suspension and re-enters that call when
 * resumed. The text, flag, number and object fields are slots for the submit method's values while
 * it is suspended. This class itself writes only result and label.
 */
package app.screens;

import intrinsics.SuspendMarker;

import core.Outcome;

import continuations.ContinuationBase;

public final class ServiceCallContinuation extends ContinuationBase {
    public String moreText;
    public String lastText;
    public boolean flag;
    public boolean otherFlag;
    public long savedNumber;
    public Object result;
    public int label;
    public PurchaseRequestViewModel viewModel;
    public Object savedValue;
    public Object otherValue;
    public Object extraValue;
    public String savedText;
    public String otherText;
    public Object moreValue;
    public Object pendingValue;
    public Object heldValue;
    public Object lastValue;
    public String extraText;
    public final PurchaseRequestViewModel owner;

    public ServiceCallContinuation(PurchaseRequestViewModel purchaseRequestViewModel, ContinuationBase continuation) {
        super(continuation);
        this.owner = purchaseRequestViewModel;
    }

    @Override // continuations.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit before re-entering follows the coroutine convention that lets the
        // call treat this object as a resumed continuation.
        this.label |= Integer.MIN_VALUE;
        Object value = this.owner.submitPurchaseRequest(false, null, null, false, null, null, null, null, this);
        // The suspend marker is passed up unchanged; any other value is wrapped in an Outcome for
        // the caller.
        return value == SuspendMarker.COROUTINE_SUSPENDED ? value : new Outcome(value);
    }
}
