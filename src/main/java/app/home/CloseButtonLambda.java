/*
 * Composable body shared through a singleton that passes the label "Fermer" and
 * AppScreens.surfaceColor to h3_2.b.
 */
package app.home;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.runtime.Composer;

import bi.e_2;

import nh.o_2;

import u1.h3_2;

import x1.l_2;

public final class CloseButtonLambda implements e_2 {
    public static final CloseButtonLambda INSTANCE = new CloseButtonLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bits 11 of the flags equal 2 only when Compose reports no change, so work is skipped
        // then.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            h3_2.b(a.a_2.F(), "Fermer", c_2.m(l_2.a, 16), AppScreens.surfaceColor, composer, 3504, 0);
        }
        return o_2.a;
    }
}
