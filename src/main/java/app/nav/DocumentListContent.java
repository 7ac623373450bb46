/*
 * Composable body that hands the maintenance view model, a navigation action and a price view
 * model to CriticalSection.runCritical.
 */
package app.nav;

import androidx.compose.runtime.Composer;

import app.maintenance3.MaintenanceViewModel;

import app.screens.NavRouteAction;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import navigation.AppNavigator;

import sections.CriticalSection;

public final class DocumentListContent implements Function2 {
    public final MaintenanceViewModel $onAction;
    public final AppNavigator $state;
    public final Gson $gson;

    public DocumentListContent(MaintenanceViewModel state, AppNavigator navigator, Gson gson) {
        this.$onAction = state;
        this.$state = navigator;
        this.$gson = gson;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // Drawn unless the changed bits equal 2 and the composer is skipping. Despite their names,
        // $onAction holds the view model and $state holds the navigator. New NavRouteAction
        // (variant 29) and PriceViewModel (variant 2) objects are built on each draw.
        if ((((Number) changed).intValue() & 11) != 2 || !composer2.getSkipping()) {
            CriticalSection.runCritical(this.$onAction, new NavRouteAction(this.$state, 29), new PriceViewModel(this.$gson, this.$state, 2), composer2, 8);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
