/*
 * Suspension frame for SponsorViewModel.checkReferral that keeps a value and two text values
 * across a suspension, with the step label and latest result.
 */
package app.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckReferralContinuation extends ContinuationImpl {
   public Object savedValue;
   public String savedFirstText;
   public String savedSecondText;
   public Object result;
   public int label;
   public final SponsorViewModel viewModel;

   public CheckReferralContinuation(SponsorViewModel sponsorViewModel, ContinuationImpl continuation) {
      super(continuation);
      this.viewModel = sponsorViewModel;
   }

   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Flags the resumption in label's sign bit, then re-enters checkReferral.
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.checkReferral(null, this);
   }
}
