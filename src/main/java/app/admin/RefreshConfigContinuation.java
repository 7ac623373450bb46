package app.admin;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved frame for AdminConfigViewModel.reloadConfig. It also holds a source and an earlier result
 * between suspensions.
 */
public final class RefreshConfigContinuation extends ContinuationImpl {
    public AdminConfigViewModel model;
    public Object firstResult;
    public Object result;
    public MutableStateFlow source;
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
        // Re-enters reloadConfig with this frame, so the saved source and earlier result stay
        // available.
        return this.viewModel.reloadConfig(this);
    }
}
