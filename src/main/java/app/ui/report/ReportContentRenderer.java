/*
 * Restart lambda that recomposes AssessmentComposables.FilterPanel with the arguments captured at
 * construction. Compose calls invoke with a composer; the renderer forwards the stored enabled,
 * settings, loading, action, callback, click and deferred-action values plus recomputed changed
 * flags, and returns Unit.
 */
package app.ui.report;

import app.buying.ui.AssessmentComposables;
import app.pricing.DeferredAction;
import app.repository.AppSettings;
import app.ui.ScreenCallback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ReportContentRenderer implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final int kind;
   public final boolean enabled;
   public final AppSettings uiState;
   public final boolean isLoading;
   public final ViewModelAction onAction;
   public final ScreenCallback itemState;
   public final kotlin.jvm.functions.Function0<kotlin.Unit> onClick;
   public final DeferredAction detailState;
   /**
    * Changed flags of the first FilterPanel call; invoke ORs in 1, the low force bit, and passes
    * the result through updateChangedFlags for the restarted call.
    */
   public final int scopeFlags;

   public ReportContentRenderer(boolean enabled, AppSettings uiState, boolean isLoading, ViewModelAction onAction, ScreenCallback itemState, kotlin.jvm.functions.Function0<kotlin.Unit> onClick, DeferredAction detailState, int scopeFlags, int kind) {
      this.kind = kind;
      this.enabled = enabled;
      this.uiState = uiState;
      this.isLoading = isLoading;
      this.onAction = onAction;
      this.itemState = itemState;
      this.onClick = onClick;
      this.detailState = detailState;
      this.scopeFlags = scopeFlags;
   }

   public Object invoke(Object composerArg, Object changedArg) {
      // Kind 0 and every other kind take identical steps; changedArg is not read, because the
      // flags come from scopeFlags.
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.scopeFlags | 1);
            AssessmentComposables.FilterPanel(this.enabled, this.uiState, this.isLoading, this.onAction, this.itemState, this.onClick, this.detailState, composer, changedFlags);
            break;
         }

         default: {
            Composer composer = (Composer)composerArg;
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.scopeFlags | 1);
            AssessmentComposables.FilterPanel(this.enabled, this.uiState, this.isLoading, this.onAction, this.itemState, this.onClick, this.detailState, composer, changedFlags);
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
