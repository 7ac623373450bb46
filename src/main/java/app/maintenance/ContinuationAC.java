/*
 * Resume state for ObdConnection.readMode9, which takes only the continuation. invokeSuspend saves
 * the resumed value, ORs Integer.MIN_VALUE into label and calls readMode9 again with this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [readMode9]. */
public final class ContinuationAC extends ContinuationImpl {
   public Object result;
   public int label;
   public final ObdConnection connection;

   public ContinuationAC(ObdConnection connection, ContinuationImpl completion) {
      super(completion);
      this.connection = connection;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.connection.readMode9(this);
   }
}
