/*
 * Starts one of two coroutines for an AdminConfigViewModel in that view model's scope when invoked
 * with no arguments. Index 0 picks AdminClaimCoroutine, and any other index picks
 * PartnerSyncCoroutine.
 */
package app.admin;

import androidx.lifecycle.ViewModelKt;
import bi.Function0;
import mi.d0_2;
import nh.Unit;

public final class LaunchAction implements Function0 {
    public final int index;
    public final AdminConfigViewModel viewModel;

    public LaunchAction(AdminConfigViewModel viewModel, int i) {
        this.index = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                AdminConfigViewModel viewModel = this.viewModel;
                // Both branches pass the same two nulls and trailing 3 to d0_2.w; only the
                // coroutine object differs.
                d0_2.w(ViewModelKt.getViewModelScope(viewModel), null, null, new AdminClaimCoroutine(viewModel, null, 2), 3);
                return Unit.INSTANCE;
            }
            default: {
                AdminConfigViewModel viewModel = this.viewModel;
                d0_2.w(ViewModelKt.getViewModelScope(viewModel), null, null, new PartnerSyncCoroutine(viewModel, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
