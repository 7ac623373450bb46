package app.admin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved frame for AdminConfigViewModel.loadAuditLog, so the load can suspend and later resume
 * where it stopped.
 */
public final class LoadAuditLogsContinuation extends ContinuationImpl {
    public AdminConfigViewModel model;
    public Object result;
    public int state;
    public final AdminConfigViewModel viewModel;

    public LoadAuditLogsContinuation(AdminConfigViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks the next call as a resume of this frame rather than a fresh
        // start. The lower bits of state are kept.
        this.state |= Integer.MIN_VALUE;
        // Re-enters the same load with this frame, so suspension state carries over instead of
        // being rebuilt.
        return this.viewModel.loadAuditLog(this);
    }
}
