/*
 * Resume state for ObdConnection.readAvailableTests. The connection, an Iterator, a name and a
 * timestamp persist, so an iteration can carry on after a suspension. invokeSuspend stores the
 * resumed result, sets the sign bit of label and calls readAvailableTests with this object.
 */
package app.maintenance;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [readAvailableTests]. */
public final class ContinuationH extends ContinuationImpl {
   public long timestamp;
   public ObdConnection savedConnection;
   public Iterator iterator;
   public String name;
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationH(ObdConnection connection, ContinuationImpl completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.connection.readAvailableTests(this);
    }
}
