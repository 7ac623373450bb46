/*
 * Keeps resume state for InterventionReportRepository.saveRepairReport, holding an object, a
 * repository and a string across a suspension. Each resume stores the result, flags the label and
 * calls saveRepairReport with null arguments and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanObserveContinuation extends ContinuationImpl {

   public Object savedValue;
   public InterventionReportRepository savedRepository;
   public String savedText;
   public int label;
   public Object result;
   public final InterventionReportRepository repository;

   public ScanObserveContinuation(InterventionReportRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.saveRepairReport((String)null, null, this);
   }
}
