package app.maintenance;

import java.io.IOException;
import th.c_2;

/** Coroutine state machine for [transactSocket]. */
public final class ContinuationL extends c_2 {
   public String command;
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationL(ObdConnection connection, c_2 completion) {
        super(completion);
        this.connection = connection;
    }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, then re-enters transactSocket.
      this.label |= Integer.MIN_VALUE;
      return this.connection.transactSocket(null, 0L, this);
   }
}
