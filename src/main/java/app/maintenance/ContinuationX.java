/*
 * Resume state for ObdConnectLogger.saveLog, holding only the result and label. invokeSuspend
 * stores the resumed value, sets the sign bit of label and calls saveLog with eight nulls and this
 * object.
 */
package app.maintenance;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [saveLog]. */
public final class ContinuationX extends ContinuationImpl {
   public Object result;
   public int label;
   public final ObdConnectLogger logger;

   public ContinuationX(ObdConnectLogger logger, ContinuationImpl completion) {
      super(completion);
      this.logger = logger;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.logger.saveLog(null, null, null, null, null, null, null, null, this);
   }
}
