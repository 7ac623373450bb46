package app.admin;

import pi.x0_2;
import th.ContinuationImpl;

/**
 * Saved frame for AdminConfigViewModel.refreshConfig. It also holds a source and an earlier result
 * between suspensions.
 */
public final class RefreshConfigContinuation extends ContinuationImpl {
    public AdminConfigViewModel model;
    public Object firstResult;
    public Object result;
    public x0_2 source;
    public int state;
    public final AdminConfigViewModel viewModel;

    public RefreshConfigContinuation(AdminConfigViewModel viewModel2, ContinuationImpl continuation2) {
        super(continuation2);
        this.viewModel = viewModel2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume. The lower bits keep the step reached.
        this.state |= Integer.MIN_VALUE;
        // Re-enters refreshConfig with this frame, so the saved source and earlier result stay
        // available.
        return AdminConfigViewModel.refreshConfig(this.viewModel, this);
    }
}
