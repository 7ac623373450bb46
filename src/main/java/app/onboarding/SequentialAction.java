/*
 * Function that runs one action and then a dispatcher, in that order, and returns Unit.
 */
package app.onboarding;

import app.buying.ActionDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SequentialAction implements Function0 {
   public final int variant;
   public final Function0 first;
   public final ActionDispatcher second;

   public SequentialAction(Function0 first, ActionDispatcher second, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
   }

   public final Object invoke() {
      switch (this.variant) {
         case 0:
            // Every variant value gives this order; if first throws, second is not called.
            this.first.invoke();
            this.second.invoke();
            break;
         default:
            this.first.invoke();
            this.second.invoke();
            break;
      }
      return Unit.INSTANCE;
   }
}
