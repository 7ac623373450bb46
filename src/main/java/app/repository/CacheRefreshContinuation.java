/*
 * Holds resume state for FcmRegistrar.registerToken; a resume stores the result, sets the label's
 * sign bit and calls registerToken again with this object, while savedRegistrar and savedText hold
 * values across the suspension.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheRefreshContinuation extends ContinuationImpl {

   public Object result;
   public FcmRegistrar savedRegistrar;
   public String savedText;
   public final FcmRegistrar registrar;
   public int label;

   public CacheRefreshContinuation(FcmRegistrar registrar, ContinuationImpl completion) {
      super(completion);
      this.registrar = registrar;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.registrar.registerToken(this);
   }
}
