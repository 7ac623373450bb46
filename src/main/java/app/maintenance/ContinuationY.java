/*
 * Resume state for ObdConnection.calibrationIds. The connection, a DeviceProfile and the index and
 * count pair persist across suspensions. invokeSuspend stores the result, sets the sign bit of
 * label and calls calibrationIds with this object.
 */
package app.maintenance;

import app.dtc.DeviceProfile;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [calibrationIds]. */
public final class ContinuationY extends ContinuationImpl {
   public ObdConnection savedConnection;
   public DeviceProfile profile;
   public int index;
   public int count;
   public Object result;
   public int label;
   public final ObdConnection connection;

   public ContinuationY(ObdConnection connection, ContinuationImpl completion) {
      super(completion);
      this.connection = connection;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.connection.calibrationIds(this);
   }
}
