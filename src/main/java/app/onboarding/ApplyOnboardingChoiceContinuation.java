/*
 * Suspension frame that keeps applyOnboardingChoice's view model, text and flag alive while it
 * waits, with the step label and latest result.
 */
package app.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyOnboardingChoiceContinuation extends ContinuationImpl {
    public AuthViewModel savedViewModel;
    public String savedText;
    public boolean savedFlag;
    public final AuthViewModel viewModel;
    public int label;
    public Object result;

    public ApplyOnboardingChoiceContinuation(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the frame as resumed through label's sign bit before re-entering
        // applyOnboardingChoice.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.applyOnboardingChoice(false, this);
    }
}
