/*
 * Suspension frame for AuthViewModel.signInWithEmail, keeping a saved view model, the step label
 * and the latest result while the call waits.
 */
package app.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInWithEmailContinuation extends ContinuationImpl {
    public AuthViewModel savedViewModel;
    public final AuthViewModel viewModel;
    public int label;
    public Object result;

    public SignInWithEmailContinuation(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resumption in label's sign bit, then re-enters signInWithEmail.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.signInWithEmail(null, null, this);
    }
}
