/*
 * Suspension frame for AuthViewModel.continueWithoutAccount, storing a saved view model, the step
 * label and the resume result while the call is paused.
 */
package app.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinueWithoutAccountContinuation extends ContinuationImpl {
    public AuthViewModel savedViewModel;
    public final AuthViewModel viewModel;
    public int label;
    public Object result;

    public ContinueWithoutAccountContinuation(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks a resumption in label's sign bit before calling continueWithoutAccount again with
        // false.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.continueWithoutAccount(false, this);
    }
}
