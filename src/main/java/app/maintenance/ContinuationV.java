/*
 * Resume state for ObdConnection.readFrame, holding only the result and label. invokeSuspend
 * stores the resumed value, sets the sign bit of label and calls readFrame with null and this
 * object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [readFrame]. */
public final class ContinuationV extends ContinuationImpl {
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationV(ObdConnection connection, ContinuationImpl completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.connection.readFrame(null, this);
    }
}
