/*
 * Keeps resume state for InterventionReportRepository.deleteExpiredReports, holding a repository
 * and an Iterator across suspensions. Each resume stores the result, flags the label and calls
 * deleteExpiredReports with this object alone.
 */
package app.repository;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanIterateContinuation extends ContinuationImpl {

   public Object result;
   public InterventionReportRepository savedRepository;
   /**
    * The stored Iterator keeps its position between calls.
    */
   public Iterator savedIterator;
   public int label;
   public final InterventionReportRepository repository;

   public ScanIterateContinuation(InterventionReportRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.deleteExpiredReports(this);
   }
}
