/*
 * Continuation that lets BuyingAssessmentViewModel.loadAssessment suspend and resume. L$0 and L$1
 * hold a String and a view model across the suspension, label holds progress, and invokeSuspend
 * re-enters loadAssessment.
 */
package app.buying;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public String L$0;
    public BuyingAssessmentViewModel L$1;
    public int label;
    public final BuyingAssessmentViewModel owner;
    public Object result;

    public LoadContinuation(BuyingAssessmentViewModel buyingAssessmentViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = buyingAssessmentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit of label marks this call as a resume before loadAssessment runs
        // again.
        this.label |= Integer.MIN_VALUE;
        BuyingAssessmentViewModel buyingAssessmentViewModel = this.owner;
        return buyingAssessmentViewModel.loadAssessment(null, this);
    }
}
