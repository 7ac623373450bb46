/*
 * Composes one of two screen parts, chosen by kind, and shares a NavigationCommand between them.
 * Kind 0 passes the command and the return-button content to g2_2.i. Any other kind passes the
 * technician-button content to g0_2.b, together with a nested kind-0 ScreenContent for the same
 * command and colors built by g2_2.I. So the second kind contains the first. Both branches skip
 * work when the changed mask shows no change and the composer allows skipping.
 */
package app.handoff;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.nav.NavigationCommand;

import bi.e_2;

import d2.c0_2;
import d2.r_2;

import nh.o_2;

import u1.g0_2;
import u1.g2_2;

public final class ScreenContent implements e_2 {
    public final int kind;
    public final NavigationCommand state;

    public ScreenContent(NavigationCommand navigationCommand, int i) {
        this.kind = i;
        this.state = navigationCommand;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        if (this.kind == 0) {
            // The changed bits masked by 0xB equal 2 only when the inputs are unchanged, so the
            // previous output is reused.
            if ((((Number) changed).intValue() & 0xB) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                ComposableLambda content = ComposableContents.returnButtonContent;
                g2_2.i(this.state, null, false, null, null, content, composer, 196608, 30);
            }
            return o_2.a;
        } else {
            if ((((Number) changed).intValue() & 0xB) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                long color;
                // rememberComposableLambda under key 308662150 keeps one lambda across
                // recompositions and swaps in the new kind-0 block. The same r_2.e color is passed
                // twice through color.
                g0_2.b(ComposableContents.technicianButtonContent, null,
                        ComposableLambdaKt.rememberComposableLambda(308662150, true, new ScreenContent(this.state, 0),
                        composer, 54), null, null,
                        g2_2.I(c0_2.c(4279903102L), color = r_2.e, color, composer, 3462, 18), composer, 390, 90);
            }
            return o_2.a;
        }
    }
}
