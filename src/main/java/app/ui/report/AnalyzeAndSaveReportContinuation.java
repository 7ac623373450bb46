/*
 * Continuation for DtcReportViewModel.analyzeAndSaveReport, holding the report text fields, two
 * lists, counters and the amount, label and flag that must survive each suspension of that call.
 * invokeSuspend records the delivered result, marks the state as resumed and re-enters
 * analyzeAndSaveReport with this object.
 */
package app.ui.report;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnalyzeAndSaveReportContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int state;
   public Object result;
   public Object firstValue;
   public Object secondValue;
   public Object thirdValue;
   public Object fourthValue;
   public Object fifthValue;
   public DtcReportViewModel viewModel;
   public List items;
   public List items2;
   public String title;
   public String advice;
   public String prevalence;
   public String recommendedActions;
   public String likelyCauses;
   public String raw;
   public int readyIfPartial;
   public int pending;
   public int count;
   public Double amount;
   public String label;
   public Boolean flag;
   public final DtcReportViewModel owner;

   public AnalyzeAndSaveReportContinuation(DtcReportViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // The top bit is ORed in, leaving the low bits of state untouched so the step index saved
      // before suspending is kept.
      this.state |= Integer.MIN_VALUE;
      return DtcReportViewModel.analyzeAndSaveReport(this.owner, null, null, null, null, 0, this);
   }
}
