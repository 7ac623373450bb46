/*
 * Holds the dialog and button content of the report screen as ComposableLambda singletons, created
 * once in the static block from ReportButtons and ContactLambda bodies. Each wrapper gets its own
 * int key and false for tracking, and four are also exposed through static getters.
 */
package app.ui.report;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public abstract class DialogComposables {
   @NotNull
   public static final ComposableLambda confirmButton;
   @NotNull
   public static final ComposableLambda skipButton;
   @NotNull
   public static final ComposableLambda mileageTitle;
   @NotNull
   public static final ComposableLambda mileageLabel;
   @NotNull
   public static final ComposableLambda mileageHint;
   @NotNull
   public static final ComposableLambda retryButton;
   @NotNull
   public static final ComposableLambda localDecodeButton;
   @NotNull
   public static final ComposableLambda demoButton;
   @NotNull
   public static final ComposableLambda searchShopButton;
   @NotNull
   public static final ComposableLambda giveFeedbackButton;
   @NotNull
   public static final ComposableLambda feedbackYesButton;
   @NotNull
   public static final ComposableLambda feedbackNoButton;

   /**
    * Only four of the twelve lambdas have getters; the other eight are read straight from their
    * public fields.
    */
   @NotNull
   public static final ComposableLambda getGiveFeedbackButton() {
      return giveFeedbackButton;
   }

   @NotNull
   public static final ComposableLambda getMileageTitle() {
      return mileageTitle;
   }

   @NotNull
   public static final ComposableLambda getRetryButton() {
      return retryButton;
   }

   @NotNull
   public static final ComposableLambda getDemoButton() {
      return demoButton;
   }

   static {
      // Each key stays fixed per lambda, since Compose uses it to identify that lambda's group
      // across recompositions.
      confirmButton = ComposableLambdaKt.composableLambdaInstance(14101008, false, ReportButtons.CONFIRM);
      skipButton = ComposableLambdaKt.composableLambdaInstance(1460681874, false, ReportButtons.SKIP);
      // The three mileage entries wrap ContactLambda kinds 2 to 4, which draw their texts from
      // string resources; the other nine wrap ReportButtons constants.
      mileageTitle = ComposableLambdaKt.composableLambdaInstance(1491203927, false, ContactLambda.mileageTitle);
      mileageLabel = ComposableLambdaKt.composableLambdaInstance(1584798504, false, ContactLambda.mileageLabel);
      mileageHint = ComposableLambdaKt.composableLambdaInstance(-288415033, false, ContactLambda.mileageHint);
      retryButton = ComposableLambdaKt.composableLambdaInstance(1111354727, false, ReportButtons.RETRY);
      localDecodeButton = ComposableLambdaKt.composableLambdaInstance(-469687515, false, ReportButtons.LOCAL_DECODE);
      demoButton = ComposableLambdaKt.composableLambdaInstance(-25011297, false, ReportButtons.DEMO);
      searchShopButton = ComposableLambdaKt.composableLambdaInstance(-318539237, false, ReportButtons.SEARCH_SHOP);
      giveFeedbackButton = ComposableLambdaKt.composableLambdaInstance(-888174994, false, ReportButtons.GIVE_FEEDBACK);
      feedbackYesButton = ComposableLambdaKt.composableLambdaInstance(1437307147, false, ReportButtons.FEEDBACK_YES);
      feedbackNoButton = ComposableLambdaKt.composableLambdaInstance(1662662452, false, ReportButtons.FEEDBACK_NO);
   }
}
