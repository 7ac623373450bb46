/*
 * Resume state for ObdConnection.verifyLinkAlive, with savedValue keeping one value across a
 * suspension. invokeSuspend stores the resumed result, sets the sign bit of label and calls
 * verifyLinkAlive with this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [verifyLinkAlive]. */
public final class ContinuationP extends ContinuationImpl {
   public Object savedValue;
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationP(ObdConnection connection, ContinuationImpl completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.connection.verifyLinkAlive(this);
    }
}
