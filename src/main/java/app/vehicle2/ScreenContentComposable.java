/*
 * Composable slot content that draws through u1.g2_2.p with the held SnackbarHostState.
 */
package app.vehicle2;

import androidx.compose.runtime.Composer;

public final class ScreenContentComposable implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.material3.SnackbarHostState state;

    public ScreenContentComposable(androidx.compose.material3.SnackbarHostState snackbarHostState) {
        this.state = snackbarHostState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the masked flag equals 2 and the composer is skipping, the group is skipped and
        // nothing is drawn; otherwise the call runs with both trailing ints set to 6.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            u1.g2_2.p(this.state, null, null, composer, 6, 6);
        }
        return kotlin.Unit.INSTANCE;
    }
}
