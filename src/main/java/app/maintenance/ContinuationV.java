package app.maintenance;

import th.c_2;

/** Coroutine state machine for [readFrame]. */
public final class ContinuationV extends c_2 {
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationV(ObdConnection connection, c_2 completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its low bits, then re-enters readFrame with
        // null and this.
        this.label |= Integer.MIN_VALUE;
        return this.connection.readFrame(null, this);
    }
}
