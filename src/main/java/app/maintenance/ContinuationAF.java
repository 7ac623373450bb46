package app.maintenance;

import th.c_2;

/** Coroutine state machine for [readTrips]. */
public final class ContinuationAF extends c_2 {
   public Object savedValue;
   public Object result;
   public int label;
   public final ObdConnection connection;

   public ContinuationAF(ObdConnection connection, c_2 completion) {
      super(completion);
      this.connection = connection;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label and keeps its low bits, then re-enters readTrips with this
      // object.
      this.label |= Integer.MIN_VALUE;
      return this.connection.readTrips(this);
   }
}
