/*
 * Resume state for ObdConnection.readDistance. invokeSuspend stores the value it is resumed with,
 * sets the sign bit of label without touching its low bits, and calls readDistance with 0L and
 * this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [readDistance]. */
public final class ContinuationAB extends ContinuationImpl {
   public Object result;
   public int label;
   public final ObdConnection connection;

   public ContinuationAB(ObdConnection connection, ContinuationImpl completion) {
      super(completion);
      this.connection = connection;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.connection.readDistance(0L, this);
   }
}
