package app.repository;

import app.screens.CaseCollector;
import rh.d_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {

   public Object result;
   public int label;
   public final CaseCollector collector;

   /**
    * The completion here is typed d_2, not ContinuationImpl as elsewhere, and it goes to super unchanged.
    */
   public EmitContinuation2(CaseCollector collector, d_2 completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit((Object)null, this);
   }
}
