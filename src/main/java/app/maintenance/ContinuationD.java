/*
 * Resume state for the static ObdConnection.readDtcs. Two string slots, the connection and an
 * ObdFailed value survive suspensions. invokeSuspend stores the result, sets the sign bit of label
 * and calls readDtcs again with the connection, four nulls and this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [readDtcs]. */
public final class ContinuationD extends ContinuationImpl {
   public String firstArg;
   public String secondArg;
   public ObdConnection savedConnection;
   public ObdFailed failure;
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationD(ObdConnection connection, ContinuationImpl completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ObdConnection.readDtcs(this.connection, null, null, null, null, this);
    }
}
