/*
 * Continuation for DtcReportViewModel.loadScanAndVehicle: firstValue and secondValue carry values
 * across its suspension, and invokeSuspend puts the delivered result in thirdValue before
 * re-entering with this object.
 */
package app.ui.report;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadScanAndVehicleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int state;
   public Object firstValue;
   public Object secondValue;
   public Object thirdValue;
   public final DtcReportViewModel owner;

   public LoadScanAndVehicleContinuation(DtcReportViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      // The result goes into thirdValue, the slot this class uses for the resumed value; the top
      // bit of state then marks the resume.
      this.thirdValue = result;
      this.state |= Integer.MIN_VALUE;
      return DtcReportViewModel.loadScanAndVehicle(this.owner, null, null, this);
   }
}
