package app.nav;

import app.screens.NavRouteAction;
import app.transition.UiComposablesKt;
import app.onboarding.AuthViewModel;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Composable content for a route showing the signed-in session. The scan id, new-scan flag,
 * vehicle id and vehicle name handed to the ScanRouteNavigator are captured when the route is built.
 */
public final class AdminTab implements Function4 {
    public final AuthViewModel $activeUser;
    public final NavHostController $this_NavActionGraph;
    public final String $title;
    public final boolean $updateAvailable;
    public final String $version;
    public final String $whatsNew;

    public AdminTab(AuthViewModel $activeUser, NavHostController $this_NavActionGraph, String $title, boolean $updateAvailable, String $version, String $whatsNew) {
        this.$activeUser = $activeUser;
        this.$this_NavActionGraph = $this_NavActionGraph;
        this.$title = $title;
        this.$updateAvailable = $updateAvailable;
        this.$version = $version;
        this.$whatsNew = $whatsNew;
    }

    @Override
    public final Object invoke(Object $this$composable, Object it, Object $composer, Object $changed) {
        AnimatedContentScope scope = (AnimatedContentScope) $this$composable;
        NavBackStackEntry entry = (NavBackStackEntry) it;
        Composer $composer2 = (Composer) $composer;
        ng.o_2.t((Number) $changed, scope, "$this$composable", entry, "it");
        NavController_$iv: {
        }
        NavHostController this_$iv = this.$this_NavActionGraph;
        // Variants 13 and 14 pick the two navigation actions handed to the screen.
        NavRouteAction firstAction = new NavRouteAction(this_$iv, 13);
        String str = this.$title;
        boolean isNewer = this.$updateAvailable;
        String highlight = this.$version;
        String body = this.$whatsNew;
        // A new ScanRouteNavigator is built on every composition rather than fetched from a store. It
        // therefore holds nothing beyond these captured values.
        ScanRouteNavigator viewModel$iv = new ScanRouteNavigator(str, isNewer, highlight, body, this_$iv);
        NavRouteAction secondAction = new NavRouteAction(this_$iv, 14);
        UiComposablesKt.ViewModelScreen(this.$activeUser, firstAction, viewModel$iv, secondAction, $composer2, 8);
        return Unit.INSTANCE;
    }
}
