/*
 * Composable body that draws either the price screen or a screen scaffold, chosen by variant. Each
 * is given a navigation action on the same navigator.
 */
package app.nav;

import androidx.compose.runtime.Composer;

import app.pricing.PriceScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import navigation.AppNavigator;

import scaffold.ScreenScaffolds;

public final class SwitchableContent implements Function2 {
    public final int variant;
    public final AppNavigator $state;

    public SwitchableContent(AppNavigator navController, int i) {
        this.variant = i;
        this.$state = navController;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Variant 0 builds NavigateCallback variant 1 for PriceScreen, and any other variant
        // builds NavigateAction variant 22 for showScaffold.
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) composer;
                // The callback objects are created only when the body is drawn, not when the group
                // is skipped.
                if ((((Number) changed).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    PriceScreen.PriceScreen(new NavigateCallback(this.$state, 1), null, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                if ((((Number) changed).intValue() & 11) != 2 || !composer3.getSkipping()) {
                    ScreenScaffolds.showScaffold(new NavigateAction(this.$state, 22), composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
