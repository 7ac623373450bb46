/*
 * One-shot effect that moves the user past onboarding once every precondition holds. When its
 * coroutine runs, it reads the Compose states for readiness, permission and proceed, and acts only
 * while handled is still false. It picks a route from whether the view model has an auth state or
 * isDone is true, and from isCompact, then records handled before invoking exactly one of three
 * navigation callbacks. create copies every captured value into a fresh instance, and invoke runs
 * that copy straight through without suspending.
 */
package app.onboarding;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.diagnostic.ui.DiagnosticHelpers;
import app.nav.ScanRouteNavigator;
import app.screens.NavRouteAction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OnboardingAdvanceEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final AuthViewModel host;
   public final State hasPermission;
   public final State canProceed;
   public final NavRouteAction onAllGranted;
   public final NavRouteAction onPartialGranted;
   public final ScanRouteNavigator navigate;
   public final MutableState handled;
   public final State isReady;
   public final State isDone;
   public final State isCompact;

   public OnboardingAdvanceEffect(AuthViewModel host, NavRouteAction onAllGranted, NavRouteAction onPartialGranted, ScanRouteNavigator navigate, MutableState handled, State isReady, State hasPermission, State canProceed, State isDone, State isCompact, Continuation continuation) {
      super(2, continuation);
      this.host = host;
      this.onAllGranted = onAllGranted;
      this.onPartialGranted = onPartialGranted;
      this.navigate = navigate;
      this.handled = handled;
      this.isReady = isReady;
      this.hasPermission = hasPermission;
      this.canProceed = canProceed;
      this.isDone = isDone;
      this.isCompact = isCompact;
   }

   /**
    * Builds a new effect with the same captured states and callbacks, bound to the given
    * completion.
    */
   public final Continuation create(Object scope, Continuation completion) {
      ScanRouteNavigator navigator = this.navigate;
      State done = this.isDone;
      State compact = this.isCompact;
      State ready = this.isReady;
      return (Continuation)(new OnboardingAdvanceEffect(this.host, this.onAllGranted, this.onPartialGranted, navigator, this.handled, ready, this.hasPermission, this.canProceed, done, compact, completion));
   }

   public final Object invoke(Object scope, Object completion) {
      OnboardingAdvanceEffect effect = (OnboardingAdvanceEffect)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      effect.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      DiagnosticHelpers.throwIfFailed(result);
      // All four guards must pass; for example, handled false with ready, permission and proceed
      // all true goes on, while any single false value makes the run a no-op.
      if (!((Boolean)this.handled.getValue()).booleanValue() && ((Boolean)this.isReady.getValue()).booleanValue() && ((Boolean)this.hasPermission.getValue()).booleanValue() && ((Boolean)this.canProceed.getValue()).booleanValue()) {
         boolean hasAccount;
         // An existing auth state or a true isDone both count as having an account; authState null
         // with isDone false routes to onAllGranted below.
         if (this.host.getAuthState().getValue() != null || ((Boolean)this.isDone.getValue()).booleanValue()) {
            hasAccount = true;
         } else {
            hasAccount = false;
         }

         // Set before any callback runs, so a later run that sees this same state skips navigation
         // and the move happens once.
         this.handled.setValue(Boolean.TRUE);
         if (hasAccount) {
            if (((Boolean)this.isCompact.getValue()).booleanValue()) {
               this.onPartialGranted.invoke();
            } else {
               this.navigate.invoke();
            }
         } else {
            this.onAllGranted.invoke();
         }
      }

      return Unit.INSTANCE;
   }
}
