/*
 * Resume state for ObdConnection.readDbCount, with savedConnection keeping the receiver across a
 * suspension. invokeSuspend stores the resumed result, sets the sign bit of label and calls
 * readDbCount with this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [readDbCount]. */
public final class ContinuationZ extends ContinuationImpl {
   public ObdConnection savedConnection;
   public Object result;
   public int label;
   public final ObdConnection connection;

   public ContinuationZ(ObdConnection connection, ContinuationImpl completion) {
      super(completion);
      this.connection = connection;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.connection.readDbCount(this);
   }
}
