/*
 * Resume state for ObdConnection.readSnapshot. The two Integer slots and savedValue keep values
 * across a suspension. invokeSuspend records the resumed result, sets the sign bit of label and
 * calls readSnapshot with this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [readSnapshot]. */
public final class ContinuationAE extends ContinuationImpl {
   public Object savedValue;
   public Integer firstNumber;
   public Integer secondNumber;
   public Object result;
   public int label;
   public final ObdConnection connection;

   public ContinuationAE(ObdConnection connection, ContinuationImpl completion) {
      super(completion);
      this.connection = connection;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.connection.readSnapshot(this);
   }
}
