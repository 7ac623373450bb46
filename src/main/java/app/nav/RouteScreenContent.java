/*
 * Supplies composable content for a route that obtains two view models from the current
 * ViewModelStoreOwner and passes them to a Bluetooth permission gate. Navigation callbacks bound
 * to the captured NavHostController and Gson are also passed in. The ObdScanViewModel and the
 * VehiclesViewModel are each resolved with the same owner, factory and extras lookup, one after
 * the other. The captured target address is passed through unchanged.
 */
package app.nav;

import app.buying.NavRouteHandler;
import app.ui.CallbackHandler;
import app.ui.ObdScanViewModel;
import app.vehicle2.VehiclesViewModel;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.c1_2;

import ads.ScreenComposables;

import com.google.gson.Gson;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class RouteScreenContent implements Function4 {
    public final String $targetAddress;
    public final NavHostController $this_NavActionGraph;
    public final Gson $gson;

    public RouteScreenContent(String $targetAddress, NavHostController $this_NavActionGraph, Gson $gson) {
        this.$targetAddress = $targetAddress;
        this.$this_NavActionGraph = $this_NavActionGraph;
        this.$gson = $gson;
    }

    @Override
    public final Object invoke(Object $this$composable, Object it, Object $composer, Object $changed) {
        x0.e_2 scope = (x0.e_2) $this$composable;
        NavBackStackEntry entry = (NavBackStackEntry) it;
        Composer $composer2 = (Composer) $composer;
        ng.o_2.t((Number) $changed, scope, "$this$composable", entry, "it");
        $composer2.startReplaceableGroup(1890788296);
        ViewModelStoreOwner current$iv$iv = m5.b_2.a($composer2, 0);
        // Composition fails here if no owner is in scope, because no store exists to hold the view
        // models.
        if (current$iv$iv == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        c1_2 factory$iv$iv = n6.r_2.i(current$iv$iv, $composer2);
        $composer2.startReplaceableGroup(1729797275);
        // Uses the owner's default creation extras when it provides them. Otherwise it falls back
        // to l5.a_2.b.
        l5.c_2 extras$iv$iv = (current$iv$iv instanceof HasDefaultViewModelProviderFactory)
                ? ((HasDefaultViewModelProviderFactory) current$iv$iv).getDefaultViewModelCreationExtras() : l5.a_2.b;
        ObdScanViewModel viewModel$iv$iv = (ObdScanViewModel) ad.i_2.f(ObdScanViewModel.class, current$iv$iv, factory$iv$iv, extras$iv$iv, $composer2);
        // The same lookup is repeated for the second view model type, so both come from the same
        // owner if it has not changed.
        $composer2.startReplaceableGroup(1890788296);
        ViewModelStoreOwner current$iv$iv2 = m5.b_2.a($composer2, 0);
        if (current$iv$iv2 == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        c1_2 factory$iv$iv2 = n6.r_2.i(current$iv$iv2, $composer2);
        $composer2.startReplaceableGroup(1729797275);
        l5.c_2 extras$iv$iv2 = (current$iv$iv2 instanceof HasDefaultViewModelProviderFactory)
                ? ((HasDefaultViewModelProviderFactory) current$iv$iv2).getDefaultViewModelCreationExtras() : l5.a_2.b;
        VehiclesViewModel viewModel$iv$iv2 = (VehiclesViewModel) ad.i_2.f(VehiclesViewModel.class, current$iv$iv2, factory$iv$iv2, extras$iv$iv2, $composer2);
        NavHostController this_$iv = this.$this_NavActionGraph;
        String str = this.$targetAddress;
        // Both ColorTokens callbacks share the scan view model and the controller and differ only
        // by variant 0 or 1. PriceViewModel gets the controller and the Gson instance.
        ScreenComposables.BluetoothPermissionGate(viewModel$iv$iv, viewModel$iv$iv2, new NavRouteHandler(this_$iv, 4), new CallbackHandler(this_$iv, 5), new ColorTokens(viewModel$iv$iv, this_$iv, 0), new ColorTokens(viewModel$iv$iv, this_$iv, 1), new PriceViewModel(this_$iv, this.$gson), str, $composer2, 72);
        return Unit.INSTANCE;
    }
}
