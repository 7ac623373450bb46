/*
 * Click action that records the permission step as finished in preferences and then calls the
 * given dispatcher.
 */
package app.onboarding;

import app.buying.ActionDispatcher;
import app.storage.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionDoneAction implements Function0 {
   public final int variant;
   public final AppPreferences preferences;
   public final ActionDispatcher onDone;

   public PermissionDoneAction(AppPreferences preferences, ActionDispatcher onDone, int variant) {
      this.variant = variant;
      this.preferences = preferences;
      this.onDone = onDone;
   }

   public final Object invoke() {
      // Every variant value runs the same two steps.
      switch (this.variant) {
         case 0:
            // The flag is written through the editor's apply before onDone runs, so onDone already
            // reads true from the same preferences.
            this.preferences.prefs.edit().putBoolean("onboarding_permissions_done", true).apply();
            this.onDone.invoke();
            break;
         default:
            this.preferences.prefs.edit().putBoolean("onboarding_permissions_done", true).apply();
            this.onDone.invoke();
            break;
      }
      return Unit.INSTANCE;
   }
}
