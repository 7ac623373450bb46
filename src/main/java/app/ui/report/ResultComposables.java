/*
 * Creates, once at class load, the seven ComposableLambda wrappers for the resolution-feedback
 * part of the report: send and ignore buttons, the question asking whether the fault was resolved,
 * yes, partial and no answers, and the optional repair-note label.
 */
package app.ui.report;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public abstract class ResultComposables {
   @NotNull
   public static final ComposableLambda sendButton;
   @NotNull
   public static final ComposableLambda ignoreButton;
   @NotNull
   public static final ComposableLambda resolvedQuestion;
   @NotNull
   public static final ComposableLambda yesButton;
   @NotNull
   public static final ComposableLambda partialButton;
   @NotNull
   public static final ComposableLambda noButton;
   @NotNull
   public static final ComposableLambda repairNote;

   static {
      // The false argument leaves each wrapper untracked; the int is the key Compose uses for its
      // group.
      sendButton = ComposableLambdaKt.composableLambdaInstance(-1679001855, false, ReportButtons.SEND);
      ignoreButton = ComposableLambdaKt.composableLambdaInstance(1136635794, false, ReportButtons.IGNORE);
      // resolvedQuestion and repairNote come from ContactLambda kinds 5 and 6; kind 5 is the only
      // one drawn with the accent colour and titleMedium.
      resolvedQuestion = ComposableLambdaKt.composableLambdaInstance(-557688723, false, ContactLambda.resolvedQuestion);
      yesButton = ComposableLambdaKt.composableLambdaInstance(-500792064, false, ReportButtons.YES);
      partialButton = ComposableLambdaKt.composableLambdaInstance(-689298583, false, ReportButtons.PARTIAL);
      noButton = ComposableLambdaKt.composableLambdaInstance(1406536968, false, ReportButtons.NO);
      repairNote = ComposableLambdaKt.composableLambdaInstance(376639553, false, ContactLambda.repairNote);
   }
}
