/*
 * Resume state for ObdConnection.runExclusive. The connection, a saved value, the runGuard and the
 * mutex field persist across a suspension. invokeSuspend stores the resumed result, sets the sign
 * bit of label and calls runExclusive with null and this object.
 */
package app.maintenance;

import rh.d_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ui.a_2;

/** Coroutine state machine for [runExclusive]. */
public final class ContinuationR extends ContinuationImpl {
   public ObdConnection savedConnection;
   public Object savedValue;
   public a_2 runGuard;
   public ui.c_2 mutex;
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationR(ObdConnection connection, d_2 completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.connection.runExclusive(null, this);
    }
}
