/*
 * Frame for AdminConfigViewModel.loadProductCount: invokeSuspend saves the resumed result, sets
 * the top bit of state and passes this frame back to loadProductCount.
 */
package app.admin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadProductCountContinuation extends ContinuationImpl {
    public AdminConfigViewModel model;
    public Object result;
    public int state;
    public final AdminConfigViewModel viewModel;

    public LoadProductCountContinuation(AdminConfigViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The low bits survive the OR, so state 0 becomes exactly Integer.MIN_VALUE.
        this.state |= Integer.MIN_VALUE;
        return this.viewModel.loadProductCount(this);
    }
}
