/*
 * Suspension frame for AuthViewModel.handleAuthOutcome, keeping a saved view model and one text
 * value across a suspension together with the step label and latest result.
 */
package app.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleAuthOutcomeContinuation extends ContinuationImpl {
    public AuthViewModel savedViewModel;
    public String savedText;
    public final AuthViewModel viewModel;
    public int label;
    public Object result;

    public HandleAuthOutcomeContinuation(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resumption in label's sign bit, then re-enters handleAuthOutcome.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.handleAuthOutcome(null, this);
    }
}
