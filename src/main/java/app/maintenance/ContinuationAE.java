package app.maintenance;

import th.c_2;

/** Coroutine state machine for [readSnapshot]. */
public final class ContinuationAE extends c_2 {
   public Object savedValue;
   public Integer firstNumber;
   public Integer secondNumber;
   public Object result;
   public int label;
   public final ObdConnection connection;

   public ContinuationAE(ObdConnection connection, c_2 completion) {
      super(completion);
      this.connection = connection;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label and keeps its low bits, then passes this object back into
      // readSnapshot as its only argument.
      this.label |= Integer.MIN_VALUE;
      return this.connection.readSnapshot(this);
   }
}
