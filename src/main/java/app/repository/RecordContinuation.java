/*
 * Keeps resume state for FcmRegistrar.syncToken, with two objects and a string held across a
 * suspension. Each resume records the result, flags the label and calls syncToken with two nulls
 * and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordContinuation extends ContinuationImpl {

   public Object result;
   public Object savedValue;
   public String savedText;
   public Object savedOther;
   public int label;
   public final FcmRegistrar registrar;

   public RecordContinuation(FcmRegistrar registrar, ContinuationImpl completion) {
      super(completion);
      this.registrar = registrar;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.registrar.syncToken(null, null, this);
   }
}
