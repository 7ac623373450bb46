/*
 * Holds the suspended state of ApiClient.send: four Object slots carry values across suspension,
 * and invokeSuspend stores the delivered result in fourthValue before calling send again with this
 * continuation.
 */
package app.buying.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object firstValue;
   public Object secondValue;
   public Object thirdValue;
   public Object fourthValue;
   public int resumeState;
   public final ApiClient client;

   public SendContinuation(ApiClient client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      this.fourthValue = result;
      // Only the sign bit is set, so whatever step number send stored in the low bits is kept for
      // the resume.
      this.resumeState |= Integer.MIN_VALUE;
      return ApiClient.send(this.client, null, null, null, this);
   }
}
