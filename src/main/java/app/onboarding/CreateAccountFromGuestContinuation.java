/*
 * Suspension frame for AuthViewModel.createAccountFromGuest that carries a saved view model, a
 * generic value and a MigrateResult between steps, plus the step label and latest result.
 */
package app.onboarding;

import app.repository.MigrateResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateAccountFromGuestContinuation extends ContinuationImpl {
    public AuthViewModel savedViewModel;
    public Object savedValue;
    public MigrateResult savedResult;
    public final AuthViewModel viewModel;
    public int label;
    public Object result;

    public CreateAccountFromGuestContinuation(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label flags a resumption before createAccountFromGuest is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.createAccountFromGuest(null, this);
    }
}
