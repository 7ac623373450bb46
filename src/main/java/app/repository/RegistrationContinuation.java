/*
 * Keeps resume state for InterventionReportRepository.saveWebReport, where three object slots and
 * two string slots carry values across suspensions. A resume stores the result, flags the label
 * and calls saveWebReport with a null first argument and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegistrationContinuation extends ContinuationImpl {

   public Object result;
   public Object firstValue;
   public Object secondValue;
   public Object thirdValue;
   public String firstText;
   public String secondText;
   public int label;
   public final InterventionReportRepository repository;

   public RegistrationContinuation(InterventionReportRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.saveWebReport(null, this);
   }
}
