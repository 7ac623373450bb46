/*
 * Continuation for DtcReportViewModel.buildMaintenanceSummaries: savedInt keeps an int across
 * suspension, and invokeSuspend stores the result, flags state as resuming and calls the method
 * again on owner with this object.
 */
package app.ui.report;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewModelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int savedInt;
   public int state;
   public Object result;
   public final DtcReportViewModel owner;

   public ViewModelContinuation(DtcReportViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      // Unlike the other report continuations, this re-entry is an instance call on owner rather
      // than a static call taking owner as an argument.
      return this.owner.buildMaintenanceSummaries(0, null, null, this);
   }
}
