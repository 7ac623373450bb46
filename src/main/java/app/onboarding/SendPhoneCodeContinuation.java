/*
 * Suspension frame for AuthViewModel.sendPhoneCode that holds a value and a PendingAutoSignIn
 * across a suspension, plus the step label and latest result.
 */
package app.onboarding;

import app.repository.PendingAutoSignIn;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendPhoneCodeContinuation extends ContinuationImpl {
    public Object savedValue;
    public PendingAutoSignIn savedSignIn;
    public final AuthViewModel viewModel;
    public int label;
    public Object result;

    public SendPhoneCodeContinuation(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumption before sendPhoneCode is called again with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.sendPhoneCode(null, null, null, this);
    }
}
