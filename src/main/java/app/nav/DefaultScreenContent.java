/*
 * Navigation-destination body with no state that checks its arguments and then draws the default
 * screen. Because it holds no fields, the single shared INSTANCE is enough.
 */
package app.nav;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.buffer.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import shared.StringResources;

public final class DefaultScreenContent implements Function4 {
    public static final DefaultScreenContent INSTANCE = new DefaultScreenContent();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Bridges the generic Function4 call to the typed overload by casting each argument. An
        // argument of the wrong type fails here with ClassCastException.
        invoke((AnimatedContentScope) obj, (NavBackStackEntry) obj2, (Composer) obj3, (Number) obj4);
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedContentScope $this$composable, NavBackStackEntry entry, Composer composer, Number $changed) {
        ComposeHelpers.checkComposableArgs($changed, $this$composable, "$this$composable", entry, "it");
        StringResources.showDefaultScreen(null, composer, 0);
    }
}
