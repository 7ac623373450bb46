/*
 * Continuation for DtcReportViewModel.recordMileage, carrying the request key and value, a
 * parameter map, two LinkedHashMaps and a loop index across suspensions; invokeSuspend stores the
 * delivered result in payload and re-enters recordMileage with this object.
 */
package app.ui.report;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecordMileageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int state;
   public Object payload;
   public DtcReportViewModel viewModel;
   public String requestKey;
   public String requestValue;
   public Map parameters;
   public LinkedHashMap results;
   public LinkedHashMap cache;
   public int index;
   public final DtcReportViewModel owner;

   public RecordMileageContinuation(DtcReportViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      this.payload = result;
      // Setting only the sign bit keeps the step number in the low bits of state.
      this.state |= Integer.MIN_VALUE;
      return DtcReportViewModel.recordMileage(this.owner, null, null, 0, null, this);
   }
}
