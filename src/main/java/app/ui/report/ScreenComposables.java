/*
 * Holds two ComposableLambda singletons, the view-plan and later buttons, built once from
 * ReportButtons constants under fixed keys with tracking off.
 */
package app.ui.report;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public abstract class ScreenComposables {
   @NotNull
   public static final ComposableLambda viewPlanButton;
   @NotNull
   public static final ComposableLambda laterButton;

   static {
      // Both are created in the static block, so they exist before any screen reads the fields.
      viewPlanButton = ComposableLambdaKt.composableLambdaInstance(915000131, false, ReportButtons.VIEW_PLAN);
      laterButton = ComposableLambdaKt.composableLambdaInstance(-1937590320, false, ReportButtons.LATER);
   }
}
