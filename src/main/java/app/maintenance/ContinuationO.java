/*
 * Resume state for ObdConnection.readOdometer, holding only the result and label. invokeSuspend
 * stores the resumed value, sets the sign bit of label and calls readOdometer with this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [readOdometer]. */
public final class ContinuationO extends ContinuationImpl {
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationO(ObdConnection connection, ContinuationImpl completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.connection.readOdometer(this);
    }
}
