/*
 * Holds the suspended state of ApiClient.fetch: service, request and resumeState are kept across
 * suspension, and invokeSuspend re-enters fetch with this object once the awaited result arrives.
 */
package app.buying.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ApiClient service;
   public jj.i_2 request;
   public Object result;
   public int resumeState;
   public final ApiClient client;

   public FetchContinuation(ApiClient client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // Only the top bit is ORed in, so the step index kept in the low bits survives the resume.
      this.resumeState |= Integer.MIN_VALUE;
      return ApiClient.fetch(this.client, null, this);
   }
}
