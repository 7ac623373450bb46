/*
 * Composable body that draws a catalog section for the given model in one of two set-ups chosen by
 * variant. Both set-ups wire navigation callbacks from the same navigator.
 */
package app.nav;

import androidx.compose.runtime.Composer;

import app.buying.NavRouteHandler;

import app.catalog.ui.CatalogModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import navigation.AppNavigator;

import shared.StringResources;

public final class DialogContent implements Function2 {
    public final int variant;
    public final CatalogModel $state;
    public final AppNavigator $onAction;

    public DialogContent(CatalogModel catalogItem, AppNavigator navigator, int i) {
        this.variant = i;
        this.$state = catalogItem;
        this.$onAction = navigator;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        int i = this.variant;
        AppNavigator navController = this.$onAction;
        // Variant 0 passes false, NavRouteHandler variants 6 and 7, and trailing ints 8 and 2. Any
        // other variant passes true, handlers 8 and 9, and trailing ints 56 and 0.
        switch (i) {
            case 0:
                Composer composer = (Composer) $composer;
                // The group is skipped only when the flag bits equal 2 and the composer allows
                // skipping. Otherwise the section is drawn, with new handler objects built on each
                // draw.
                if ((((Number) $force).intValue() & 11) != 2 || !composer.getSkipping()) {
                    StringResources.showCatalogSection(this.$state, false, new NavRouteHandler(navController, 6), new NavRouteHandler(navController, 7), composer, 8, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) $composer;
                if ((((Number) $force).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    StringResources.showCatalogSection(this.$state, true, new NavRouteHandler(navController, 8), new NavRouteHandler(navController, 9), composer2, 56, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
