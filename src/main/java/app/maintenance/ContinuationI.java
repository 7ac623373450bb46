/*
 * Resume state for ObdConnection.sendCommandText. The timeout, two saved values and the mutex
 * field persist across suspensions. invokeSuspend records the result, sets the sign bit of label
 * and calls sendCommandText with null, 0L and this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [sendCommandText]. */
public final class ContinuationI extends ContinuationImpl {
   public long timeout;
   public Object first;
   public Object second;
   public ui.c_2 mutex;
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationI(ObdConnection connection, ContinuationImpl completion) {
        super(completion);
        this.connection = connection;
    }

   @Override
   public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.connection.sendCommandText(null, 0L, this);
   }
}
