/*
 * Resume state for initSession, reached through the static ObdConnection.initSession with the
 * connection passed in explicitly. savedValue, savedOther and savedName persist across
 * suspensions. invokeSuspend stores the result and sets the sign bit of label before re-entering.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [initSession]. */
public final class ContinuationB extends ContinuationImpl {
   public Object savedValue;
   public Object savedOther;
   public String savedName;
   public Object result;
   public int label;
   public final ObdConnection connection;

   public ContinuationB(ObdConnection connection, ContinuationImpl completion) {
      super(completion);
      this.connection = connection;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ObdConnection.initSession(this.connection, this);
   }
}
