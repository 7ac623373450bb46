/*
 * Resume state for ObdConnection.readMonitorTests, holding only the result and label.
 * invokeSuspend stores the resumed value, sets the sign bit of label and calls readMonitorTests
 * with this object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [readMonitorTests]. */
public final class ContinuationG extends ContinuationImpl {
   public Object result;
   public int label;
   public final ObdConnection connection;

   public ContinuationG(ObdConnection connection, ContinuationImpl completion) {
      super(completion);
      this.connection = connection;
   }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.connection.readMonitorTests(this);
    }
}
