/*
 * Composable body that passes the vector from e0.d_2.D(), the label "Retour" and the color r_2.e
 * to h3_2.b, unless the change flags show nothing changed and the composer is skipping, in which
 * case it calls skipToGroupEnd.
 */
package app.subscription;

import androidx.compose.runtime.Composer;
import d2.r_2;
import kotlin.Unit;
import u1.h3_2;

public final class BackButtonContent implements kotlin.jvm.functions.Function2 {
    public static final BackButtonContent INSTANCE = new BackButtonContent();

    public BackButtonContent() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
            h3_2.b(e0.d_2.D(), "Retour", null, r_2.e, composer, 3120, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
