package app.maintenance;

import th.c_2;

/** Coroutine state machine for [sendCommandString]. */
public final class ContinuationU extends c_2 {
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationU(ObdConnection connection, c_2 completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters sendCommandString with
        // null, 0L and this.
        this.label |= Integer.MIN_VALUE;
        return this.connection.sendCommandString(null, 0L, this);
    }
}
