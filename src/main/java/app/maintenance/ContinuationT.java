/*
 * Resume state for the static ObdConnection.readVinInfo. The connection plus the vin, date and
 * name strings persist across suspensions. invokeSuspend stores the result, sets the sign bit of
 * label and calls readVinInfo with the connection, three nulls and this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [readVinInfo]. */
public final class ContinuationT extends ContinuationImpl {
   public ObdConnection savedConnection;
   public String vin;
   public String date;
   public String name;
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationT(ObdConnection connection, ContinuationImpl completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ObdConnection.readVinInfo(this.connection, null, null, null, this);
    }
}
