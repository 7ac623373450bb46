/*
 * Resume state for ObdConnection.writeAndAwaitReply. The command, the connection and the deferred
 * field persist across suspensions. invokeSuspend records the resumed result, sets the sign bit of
 * label and calls writeAndAwaitReply with null, 0L and this object.
 */
package app.maintenance;

import mi.r_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [writeAndAwaitReply]. */
public final class ContinuationK extends ContinuationImpl {
   public String command;
   public ObdConnection savedConnection;
   public r_2 deferred;
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationK(ObdConnection connection, ContinuationImpl completion) {
        super(completion);
        this.connection = connection;
    }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.connection.writeAndAwaitReply(null, 0L, this);
   }
}
