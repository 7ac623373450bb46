/*
 * Frame for AdminConfigViewModel.loadCountryStats: invokeSuspend stores the resumed result, sets
 * the top bit of state and calls loadCountryStats again with this same frame.
 */
package app.admin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCountryStatsContinuation extends ContinuationImpl {
    public AdminConfigViewModel model;
    public Object result;
    public int state;
    public final AdminConfigViewModel viewModel;

    public LoadCountryStatsContinuation(AdminConfigViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR with Integer.MIN_VALUE keeps the low bits, so state 1 becomes Integer.MIN_VALUE + 1.
        this.state |= Integer.MIN_VALUE;
        return this.viewModel.loadCountryStats(this);
    }
}
