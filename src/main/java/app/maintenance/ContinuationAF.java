/*
 * Resume state for ObdConnection.readTrips, with savedValue keeping one value across a suspension.
 * invokeSuspend stores the resumed result, marks label with its sign bit and calls readTrips again
 * with this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [readTrips]. */
public final class ContinuationAF extends ContinuationImpl {
   public Object savedValue;
   public Object result;
   public int label;
   public final ObdConnection connection;

   public ContinuationAF(ObdConnection connection, ContinuationImpl completion) {
      super(completion);
      this.connection = connection;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.connection.readTrips(this);
   }
}
