/*
 * Resume state for ObdConnection.sendCommandString, holding only the result and label.
 * invokeSuspend stores the resumed value, sets the sign bit of label and calls sendCommandString
 * with null, 0L and this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [sendCommandString]. */
public final class ContinuationU extends ContinuationImpl {
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationU(ObdConnection connection, ContinuationImpl completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.connection.sendCommandString(null, 0L, this);
    }
}
