/*
 * Resume state for ObdConnection.transact. The command, its timeout, a saved value and the mutex
 * field persist across suspensions. invokeSuspend stores the result, sets the sign bit of label
 * and calls transact with null, 0L and this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [transact]. */
public final class ContinuationJ extends ContinuationImpl {
   public Object savedValue;
   public String command;
   public long timeout;
   public ui.c_2 mutex;
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationJ(ObdConnection connection, ContinuationImpl completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.connection.transact(null, 0L, this);
    }
}
