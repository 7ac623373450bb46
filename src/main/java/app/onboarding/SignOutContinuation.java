/*
 * Suspension frame for AuthViewModel.signOut that keeps a saved view model and one text value
 * across a suspension, plus the step label and latest result.
 */
package app.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignOutContinuation extends ContinuationImpl {
    public AuthViewModel savedViewModel;
    public String savedText;
    public final AuthViewModel viewModel;
    public int label;
    public Object result;

    public SignOutContinuation(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resumption in label's sign bit, then re-enters signOut.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.signOut(null, null, this);
    }
}
