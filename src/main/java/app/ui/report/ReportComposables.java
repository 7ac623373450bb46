/*
 * Builds four ComposableLambda singletons for the report screen once at class load: the close and
 * use-basic buttons from ReportButtons, and the contact-field label and resolution message from
 * ContactLambda kinds 0 and 1, each under its own fixed key.
 */
package app.ui.report;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public abstract class ReportComposables {
   @NotNull
   public static final ComposableLambda closeButton;
   @NotNull
   public static final ComposableLambda contactFieldLabel;
   @NotNull
   public static final ComposableLambda resolutionMessage;
   @NotNull
   public static final ComposableLambda useBasicButton;

   static {
      closeButton = ComposableLambdaKt.composableLambdaInstance(1260423135, false, ReportButtons.CLOSE);
      // These two wrap the hard-coded French texts of ContactLambda cases 0 and 1.
      contactFieldLabel = ComposableLambdaKt.composableLambdaInstance(1296702037, false, ContactLambda.contactFieldLabel);
      resolutionMessage = ComposableLambdaKt.composableLambdaInstance(1130643752, false, ContactLambda.resolutionMessage);
      useBasicButton = ComposableLambdaKt.composableLambdaInstance(1343161000, false, ReportButtons.USE_BASIC);
   }
}
