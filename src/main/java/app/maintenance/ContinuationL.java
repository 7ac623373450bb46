package app.maintenance;

import java.io.IOException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [transactSocket]. */
public final class ContinuationL extends ContinuationImpl {
   public String command;
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationL(ObdConnection connection, ContinuationImpl completion) {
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
