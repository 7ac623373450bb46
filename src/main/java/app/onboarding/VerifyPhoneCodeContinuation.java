/*
 * Suspension frame for AuthViewModel.verifyPhoneCode, keeping a saved view model, the step label
 * and the latest result while the call waits.
 */
package app.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyPhoneCodeContinuation extends ContinuationImpl {
    public AuthViewModel savedViewModel;
    public final AuthViewModel viewModel;
    public int label;
    public Object result;

    public VerifyPhoneCodeContinuation(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resumption in label's sign bit, then re-enters verifyPhoneCode.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.verifyPhoneCode(null, null, this);
    }
}
