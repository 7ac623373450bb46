package app.admin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved frame for AdminConfigViewModel.loadAiAndPayments across its suspensions.
 */
public final class LoadPaymentsContinuation extends ContinuationImpl {
    public AdminConfigViewModel model;
    public Object result;
    public int state;
    public final AdminConfigViewModel viewModel;

    public LoadPaymentsContinuation(AdminConfigViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags this call as a resume. The other state bits are kept.
        this.state |= Integer.MIN_VALUE;
        // Re-enters loadAiAndPayments with the same frame and the result just stored.
        return this.viewModel.loadAiAndPayments(this);
    }
}
