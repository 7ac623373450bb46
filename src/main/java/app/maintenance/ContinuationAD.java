/*
 * Resume state for MaintenanceScheduler.buildCommand, the longest call in this package. The eight
 * string slots, iterator, index, timestamp, items and savedValue keep the method's working values
 * between suspensions. invokeSuspend passes null, 0 or false for each other argument and this
 * object, after setting the sign bit of label.
 */
package app.maintenance;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [buildCommand]. */
public final class ContinuationAD extends ContinuationImpl {
   public Iterator iterator;
   public int index;
   public long timestamp;
   public Object result;
   public int label;
   public MaintenanceScheduler savedScheduler;
   public String firstArg;
   public String secondArg;
   public String thirdArg;
   public String fourthArg;
   public String fifthArg;
   public String sixthArg;
   public String seventhArg;
   public String eighthArg;
   public Object savedValue;
   public List items;
   public final MaintenanceScheduler scheduler;

   public ContinuationAD(MaintenanceScheduler scheduler, ContinuationImpl completion) {
      super(completion);
      this.scheduler = scheduler;
   }

   @Override
   public final Object invokeSuspend(Object result) throws IOException {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.scheduler.buildCommand(null, null, null, null, null, 0, null, null, null, null, null, false, null, null, null, null, null,
              null, null, null, null, null, this);
   }
}
