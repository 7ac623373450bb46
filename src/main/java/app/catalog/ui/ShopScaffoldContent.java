/*
 * Two-level composable content around the product-detail title. The outer level passes that title,
 * an inner block and a g2_2.I result to g0_2.b. The inner level passes the NavigateCallback and
 * the back icon to g2_2.i. One class serves both levels: a non-zero type builds the outer call and
 * creates a type-0 instance for the inner one.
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

public final class ShopScaffoldContent implements Function2 {

    public final int type;
    public final NavigateCallback callback;

    public ShopScaffoldContent(NavigateCallback state, int type) {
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
                if ((changed & 11) != 2 || !composer.getSkipping()) {
                    // Type 0 is the inner block; the default branch creates it with the same
                    // callback, and ShopLambdasStock.stockLabelLambda supplies the icon content.
                    g2_2.i(callback, null, false, null, null, ShopLambdasStock.stockLabelLambda, composer, 0x30000, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                if ((changed & 11) != 2 || !composer.getSkipping()) {
                    // rememberComposableLambda keeps one lambda under this key across
                    // recompositions, even though a new ShopScaffoldContent is allocated on each
                    // pass.
                    g0_2.b(ShopLambdasStock.stockLambda, null,
                        ComposableLambdaKt.rememberComposableLambda(1362736296, true,
                            new ShopScaffoldContent(callback, 0),
                            composer, 54),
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
