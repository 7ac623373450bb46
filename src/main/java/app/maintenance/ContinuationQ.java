/*
 * Resume state for the static ObdConnection.uploadLog, with no receiver field. invokeSuspend
 * stores the result, sets the sign bit of label and calls uploadLog with three nulls, 0L and this
 * object.
 */
package app.maintenance;

import rh.d_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [uploadLog]. */
public final class ContinuationQ extends ContinuationImpl {
   public String savedName;
   public Object result;
   public int label;

    public ContinuationQ(d_2 completion) {
        super(completion);
    }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
     return ObdConnection.uploadLog(null, null, null, 0L, this);
   }
}
