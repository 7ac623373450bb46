package app.maintenance;

import th.c_2;

/** Coroutine state machine for [readOdometer]. */
public final class ContinuationO extends c_2 {
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationO(ObdConnection connection, c_2 completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its low bits, then re-enters readOdometer with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.connection.readOdometer(this);
    }
}
