/*
 * Navigation-destination body that draws the maintenance fill-log screen with two navigation
 * actions and an auth action.
 */
package app.nav;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.onboarding.AuthClickAction;
import app.onboarding.AuthViewModel;

import app.buffer.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import navigation.AppNavigator;

public final class ScaffoldContent implements Function4 {
    public final AppNavigator $navigator;
    public final AuthViewModel $viewModel;

    /**
     * The constructor takes the view model first and the navigator second, and each is stored in
     * its matching field.
     */
    public ScaffoldContent(AuthViewModel viewModel, AppNavigator navigationManager) {
        this.$navigator = navigationManager;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((AnimatedContentScope) obj, (NavBackStackEntry) obj2, (Composer) obj3, (Number) obj4);
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedContentScope $this$composable, NavBackStackEntry entry, Composer composer, Number $changed) {
        ComposeHelpers.checkComposableArgs($changed, $this$composable, "$this$composable", entry, "it");
        // NavigateAction variants 24 and 25 and AuthClickAction variant 7 are built new on every
        // invocation. The null fills the screen's second parameter, and 56 is passed as its
        // trailing int.
        VehicleScreens.MaintenanceFillLogScreen(this.$navigator, null, new NavigateAction(this.$navigator, 24), new NavigateAction(this.$navigator, 25), new AuthClickAction(this.$viewModel, 7), composer, 56);
    }
}
