package app.maintenance;

import th.c_2;

/** Coroutine state machine for [verifyLinkAlive]. */
public final class ContinuationP extends c_2 {
   public Object savedValue;
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationP(ObdConnection connection, c_2 completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters verifyLinkAlive with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.connection.verifyLinkAlive(this);
    }
}
