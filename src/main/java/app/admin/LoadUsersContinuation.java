package app.admin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved frame for AdminConfigViewModel.loadQuotaStatsAndUsers. It is the only load frame here with a label
 * field.
 */
public final class LoadUsersContinuation extends ContinuationImpl {
    public AdminConfigViewModel model;
    public int label;
    public Object result;
    public int state;
    public final AdminConfigViewModel viewModel;

    public LoadUsersContinuation(AdminConfigViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resume. OR-ing leaves the lower state bits intact.
        this.state |= Integer.MIN_VALUE;
        // Resumes loadQuotaStatsAndUsers with this frame so that progress is not lost.
        return this.viewModel.loadQuotaStatsAndUsers(this);
    }
}
