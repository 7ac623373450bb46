/*
 * Holds resume state for VinDecodeService.lookupVin; invokeSuspend records the delivered result,
 * sets the resume flag and re-enters lookupVin with a null VIN argument and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountContinuation extends ContinuationImpl {

   public Object result;
   public VinDecodeService savedService;
   public String savedText;
   /**
    * The low bits keep the step; after the OR, step 1 reads as 0x80000001.
    */
   public int label;
   public final VinDecodeService service;

   public AccountContinuation(VinDecodeService service, ContinuationImpl completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.service.lookupVin(null, this);
   }
}
