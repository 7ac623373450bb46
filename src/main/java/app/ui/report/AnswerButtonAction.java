/*
 * Click handler for a feedback answer: it launches a SuspendAction with code 27 in the view
 * model's scope, carrying the answer label and a verdict string, then sets the shared answered
 * state to true.
 */
package app.ui.report;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.work.SuspendAction;

import mi.d0_2;

public final class AnswerButtonAction implements bi.a_2 {
   public final int kind;
   public final DtcReportViewModel viewModel;
   public final String answerLabel;
   public final MutableState answered;

   public AnswerButtonAction(DtcReportViewModel viewModel, String answerLabel, MutableState answered, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.answerLabel = answerLabel;
      this.answered = answered;
   }

   public Object invoke() {
      // Kind 0 sends "correct" and every other kind sends "incorrect"; both branches then set
      // answered to true, so the state records that an answer was given, not which one.
      switch(this.kind) {
         case 0:
            d0_2.w(ViewModelKt.getViewModelScope(this.viewModel), null, null, new SuspendAction(27, this.viewModel, this.answerLabel, "correct"), 3);
            Boolean correctAnswered = true;
            this.answered.setValue(correctAnswered);
            break;
         default:
            d0_2.w(ViewModelKt.getViewModelScope(this.viewModel), null, null, new SuspendAction(27, this.viewModel, this.answerLabel, "incorrect"), 3);
            Boolean incorrectAnswered = true;
            this.answered.setValue(incorrectAnswered);
      }

      return nh.o_2.a;
   }
}
