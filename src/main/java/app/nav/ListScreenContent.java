/*
 * Navigation-destination body for the add-vehicle screen. It remembers a click action built from
 * the back handler and passes it to VehicleScreens.AddVehicleScreen, together with a new
 * navigation callback and a new auth action.
 */
package app.nav;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.onboarding.AuthClickAction;
import app.onboarding.AuthViewModel;

import app.buying.NavRouteHandler;

import app.buffer.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import navigation.AppNavigator;

public final class ListScreenContent implements Function4 {
    public final AppNavigator $navigationManager;
    public final NavRouteHandler $onBack;
    public final AuthViewModel $onMenuClick;

    public ListScreenContent(AppNavigator $router, NavRouteHandler $listState, AuthViewModel $viewModel) {
        this.$navigationManager = $router;
        this.$onBack = $listState;
        this.$onMenuClick = $viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((AnimatedContentScope) obj, (NavBackStackEntry) obj2, (Composer) obj3, (Number) obj4);
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedContentScope $this$composable, NavBackStackEntry entry, Composer composer, Number $changed) {
        ComposeHelpers.checkComposableArgs($changed, $this$composable, "$this$composable", entry, "it");
        // The replace group keeps the remembered slot at a stable position. It must be closed by
        // the endReplaceGroup below before the screen is drawn.
        composer.startReplaceGroup(-1260455901);
        NavRouteHandler navRouteHandler = this.$onBack;
        // changed is evaluated before rememberedValue, so a different handler on this
        // recomposition replaces the cached action.
        boolean invalid = composer.changed(navRouteHandler);
        Object it = composer.rememberedValue();
        // A new RouteClickAction (variant 4) is built only on first composition, when the slot is
        // Empty, or when $onBack has changed. Otherwise the same instance is reused, which keeps
        // that screen argument stable.
        if (invalid || it == Composer.Companion.getEmpty()) {
            it = new RouteClickAction(navRouteHandler, 4);
            composer.updateRememberedValue(it);
        }
        Function0 vehicleList$iv$iv = (Function0) it;
        composer.endReplaceGroup();
        // The navigation callback (variant 15) and the auth action (variant 4) are rebuilt on
        // every invocation, unlike the remembered click action.
        VehicleScreens.AddVehicleScreen(this.$navigationManager, null, vehicleList$iv$iv, new NavigateCallback(this.$navigationManager, 15), new AuthClickAction(this.$onMenuClick, 4), composer, 56);
    }
}
