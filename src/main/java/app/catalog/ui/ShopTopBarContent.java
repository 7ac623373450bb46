/*
 * Two-level composable content around the "Détail logiciel" title. The outer level passes that
 * title, an inner block and a g2_2.I result to g0_2.b. The inner level passes the NavigateCallback
 * and the back icon to g2_2.i. One class serves both levels: a non-zero type builds the outer call
 * and creates a type-0 instance for the inner one.
 */
package app.catalog.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import d2.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u1.g0_2;
import u1.g2_2;

import app.nav.NavigateCallback;

public final class ShopTopBarContent implements Function2 {

    public final int type;
    public final NavigateCallback callback;

    public ShopTopBarContent(NavigateCallback state, int type) {
        this.type = type;
        callback = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        switch (type) {
            case 0:
                // Type 0 is the inner block; the default branch creates it with the same callback,
                // and ShopLambdasMain.backButtonLambda supplies the icon content.
                if ((changed & 11) != 2 || !composer.getSkipping()) {
                    g2_2.i(callback, null, false, null, null, ShopLambdasMain.backButtonLambda, composer, 0x30000, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                if ((changed & 11) != 2 || !composer.getSkipping()) {
                    // The remembered lambda keeps its identity across recompositions under its
                    // key, even though each pass allocates a new ShopTopBarContent.
                    g0_2.b(ShopLambdasMain.softwareDetailLambda, null,
                        ComposableLambdaKt.rememberComposableLambda(-1866942792, true, new ShopTopBarContent(callback, 0), composer, 54),
                        null, null,
                        g2_2.I(
                            c0_2.c(0xFF0D2137L),
                            d2.r_2.e,
                            d2.r_2.e,
                            composer, 3462, 18),
                        composer, 390, 90);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
