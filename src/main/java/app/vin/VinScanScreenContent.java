/*
 * Composable body with two modes chosen by kind. Kind 0 draws g2_2.i for viewState with the back
 * icon, and any other kind draws g0_2.b with the decoder title. The non-zero mode nests a new kind
 * 0 instance, built with the same viewState, as a remembered lambda, so both modes share one
 * NavRouteAction.
 */
package app.vin;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.screens.NavRouteAction;

import kotlin.jvm.functions.Function2;

import d2.r_2;

import kotlin.Unit;

import u1.g0_2;
import u1.g2_2;

public final class VinScanScreenContent implements Function2<Object, Object, Object> {
    public final int kind;
    public final NavRouteAction viewState;

    public VinScanScreenContent(NavRouteAction uiState, int i) {
        this.kind = i;
        this.viewState = uiState;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    NavRouteAction navRouteAction = this.viewState;
                    // BACK_LAMBDA is a static instance, so no lambda is created on recomposition.
                    g2_2.i(navRouteAction, null, false, null, null, VinComposables.BACK_LAMBDA, composer2, 196608, 30);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                int changed = ((Number) obj2).intValue();
                if ((changed & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The nested lambda is remembered under key -1090609635, and g2_2.I derives
                    // the colours from r_2.e.
                    g0_2.b(VinComposables.DECODER_LAMBDA, null,
                            ComposableLambdaKt.rememberComposableLambda(-1090609635, true, new VinScanScreenContent(this.viewState, 0), composer3, 54),
                            null, null, g2_2.I(r_2.e, 0L, 0L, composer3, 6, 30), composer3, 390, 90);
                }
                return Unit.INSTANCE;
        }
    }
}
