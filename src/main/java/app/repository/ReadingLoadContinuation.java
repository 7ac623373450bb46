/*
 * Keeps resume state for TaggedResult.withKeyLock, holding a state object, a key, a value and a
 * TaggedResult across a suspension. Each resume calls withKeyLock with two null arguments and this
 * object.
 */
package app.repository;

import app.result.TaggedResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadingLoadContinuation extends ContinuationImpl {

   public Object savedState;
   public String savedKey;
   public Object savedValue;
   public int label;
   public Object result;
   public TaggedResult savedTaggedResult;
   /**
    * This is the fixed target of every resume.
    */
   public final TaggedResult taggedResult;

   public ReadingLoadContinuation(TaggedResult taggedResult, ContinuationImpl completion) {
      super(completion);
      this.taggedResult = taggedResult;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.taggedResult.withKeyLock(null, null, this);
   }
}
