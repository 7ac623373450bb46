/*
 * Resume state for ObdConnection.refreshProfile. The connection, the runGuard and a name persist
 * across suspensions. invokeSuspend stores the resumed result, sets the sign bit of label and
 * calls refreshProfile with this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ui.a_2;

/** Coroutine state machine for [refreshProfile]. */
public final class ContinuationW extends ContinuationImpl {
   public ObdConnection savedConnection;
   public a_2 runGuard;
   public String savedName;
   public Object result;
   public int label;
   public final ObdConnection connection;

   public ContinuationW(ObdConnection connection, ContinuationImpl completion) {
      super(completion);
      this.connection = connection;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.connection.refreshProfile(this);
   }
}
