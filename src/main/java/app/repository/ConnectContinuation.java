package app.repository;

import th.c_2;

/**
 * Resume object for StorageRouter3.selectStore, which takes no argument other than this object.
 */
public final class ConnectContinuation extends c_2 {

   public Object result;
   public StorageRouter3 savedRouter;
   public int label;
   public final StorageRouter3 router;

   public ConnectContinuation(StorageRouter3 router, c_2 completion) {
      super(completion);
      this.router = router;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.router.selectStore(this);
   }
}
