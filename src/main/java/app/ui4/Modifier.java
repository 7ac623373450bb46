/*
 * One Function2 class serves three composable bodies, chosen by the kind field. spacer has kind 0,
 * scanIcon kind 1, and notificationsIcon kind 2, which uses the fallthrough body. Each body takes
 * a Composer and an Int of changed flags and first decides whether it may skip. The last body
 * shows an outlined notifications vector built on first use and kept in the static b0.d_2.e. The
 * three instances are made in the static block and wrapped by ComposableHolderA and
 * ComposableHolderB.
 */
package app.ui4;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.runtime.Composer;

import com.nordedex.congo.R;

import d0.j1_2;

import d2.j0;

import h2.h0_2;

import u1.h3_2;

public final class Modifier implements kotlin.jvm.functions.Function2 {
    public static final Modifier spacer;
    public static final Modifier scanIcon;
    public static final Modifier notificationsIcon;

    /**
     * Picks the body in invoke: 0 and 1 have their own cases, and every other value runs the
     * notifications body.
     */
    public final int kind;

    public Modifier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.ui.Modifier.Companion companion = x1.l_2.a;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // When the flags masked with 11 equal 2 and the composer reports it is skipping,
                // the body is not run and skipToGroupEnd keeps the earlier output. E.g. flags 2
                // mask to 2 and may skip; flags 3 mask to 3, so the body runs.
                if ((((Number) obj2).intValue() & 11) == 2
                        && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    di.a_2.d(c_2.m(companion, 48), composer, 6);
                }
                return unit;
            }

            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The icon is fetched from n6.r_2.l() on every run of this body; its content
                    // description is the nav_scan_cd string resource.
                    androidx.compose.ui.graphics.vector.ImageVector scanIcon = n6.r_2.l();


                    h3_2.b(scanIcon,
                            e0.d_2.P(R.string.nav_scan_cd, 0, composer), c_2.m(companion, 26),
                            d2.r_2.e, composer, 3456, 0);
                }

                return unit;
            }
        }

        Composer composer = (Composer) obj;
        // Same skip check as the other two bodies.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Build the notifications icon once and cache it
            androidx.compose.ui.graphics.vector.ImageVector icon = b0.d_2.e;
            // Null only before this body first runs; after that the stored vector is reused.
            if (icon == null) {
                h2.e_2 imageVectorBuilder = new h2.e_2("Outlined.Notifications", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int i = h0_2.a;
                j0 fill = new j0(d2.r_2.b);
                j1_2 path = ng.o_2.i(12.0F, 22.0F);
                path.g(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.j(-4.0F);
                path.g(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                path.d();
                path.m(18.0F, 16.0F);
                path.s(-5.0F);
                path.g(0.0F, -3.07F, -1.63F, -5.64F, -4.5F, -6.32F);
                path.k(13.5F, 4.0F);
                path.g(0.0F, -0.83F, -0.67F, -1.5F, -1.5F, -1.5F);
                path.p(-1.5F, 0.67F, -1.5F, 1.5F);
                path.s(0.68F);
                path.f(7.64F, 5.36F, 6.0F, 7.92F, 6.0F, 11.0F);
                path.s(5.0F);
                path.l(-2.0F, 2.0F);
                path.s(1.0F);
                path.j(16.0F);
                path.s(-1.0F);
                path.l(-2.0F, -2.0F);
                path.d();
                path.m(16.0F, 17.0F);
                path.k(8.0F, 17.0F);
                path.s(-6.0F);
                path.g(0.0F, -2.48F, 1.51F, -4.5F, 4.0F, -4.5F);
                path.p(4.0F, 2.02F, 4.0F, 4.5F);
                path.s(6.0F);
                path.d();
                h2.e_2.a(imageVectorBuilder, path.b, 0, fill);
                androidx.compose.ui.graphics.vector.ImageVector imageVector2 = imageVectorBuilder.b();
                // Because the vector is stored in a shared static, later compositions of any
                // kind-2 instance skip the construction above.
                b0.d_2.e = imageVector2;
                icon = imageVector2;
            }
            // Passed with a null content description, unlike the scan icon.
            h3_2.b(icon, null, null, d2.c0_2.c(4284790262L), composer, 3120, 4);
            return unit;
        }

        return unit;
    }

    static {
        // Created once at class load; the holder classes wrap these exact instances, so no others
        // are needed.
        spacer = new Modifier(0);
        scanIcon = new Modifier(1);
        notificationsIcon = new Modifier(2);
    }
}
