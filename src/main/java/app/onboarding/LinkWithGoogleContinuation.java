/*
 * Suspension frame for AuthViewModel.linkWithGoogle that keeps a saved view model and an
 * AuthOutcome across a suspension, along with the step label and latest result.
 */
package app.onboarding;

import app.repository.AuthOutcome;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LinkWithGoogleContinuation extends ContinuationImpl {
    public AuthViewModel savedViewModel;
    public AuthOutcome savedOutcome;
    public final AuthViewModel viewModel;
    public int label;
    public Object result;

    public LinkWithGoogleContinuation(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit so linkWithGoogle treats this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.linkWithGoogle(null, this);
    }
}
