/*
 * Frame for AdminConfigViewModel.loadPartners: on resumption it keeps the incoming result, sets
 * the top bit of state and re-enters loadPartners with itself.
 */
package app.admin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPartnersContinuation extends ContinuationImpl {
    public AdminConfigViewModel model;
    public Object result;
    public int state;
    public final AdminConfigViewModel viewModel;

    public LoadPartnersContinuation(AdminConfigViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the sign bit changes; a state of 2 becomes Integer.MIN_VALUE + 2.
        this.state |= Integer.MIN_VALUE;
        return this.viewModel.loadPartners(this);
    }
}
