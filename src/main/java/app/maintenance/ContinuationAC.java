package app.maintenance;

import th.c_2;

/** Coroutine state machine for [readMode9]. */
public final class ContinuationAC extends c_2 {
   public Object result;
   public int label;
   public final ObdConnection connection;

   public ContinuationAC(ObdConnection connection, c_2 completion) {
      super(completion);
      this.connection = connection;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label while keeping its low bits, then re-enters readMode9 with this
      // object.
      this.label |= Integer.MIN_VALUE;
      return this.connection.readMode9(this);
   }
}
