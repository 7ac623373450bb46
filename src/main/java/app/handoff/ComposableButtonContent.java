/*
 * Draws the content of one of two buttons, chosen by kind. Kind 0 passes the text "Code
 * technicien" to ea_2.b. Any other kind passes e0.d_2.D() and the text "Retour" to h3_2.b.
 * ComposableContents wraps the two shared instances as composable lambdas.
 */
package app.handoff;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import u1.ea_2;
import u1.h3_2;

public final class ComposableButtonContent implements Function2 {
    public static final ComposableButtonContent TECHNICIAN_BUTTON = new ComposableButtonContent(0);
    public static final ComposableButtonContent RETURN_BUTTON = new ComposableButtonContent(1);
    public final int kind;

    public ComposableButtonContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        var kind = this.kind;
        if (kind == 0) {
            Composer composer = (Composer) obj;
            // The second argument is Compose's changed mask. When its bits 0b1011 equal 2 and the
            // composer can skip, nothing has changed, so the group is skipped instead of drawn
            // again.
            if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                ea_2.b("Code technicien", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        Composer composer2 = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
            h3_2.b(e0.d_2.D(), "Retour", null, 0L, composer2, 48, 12);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
