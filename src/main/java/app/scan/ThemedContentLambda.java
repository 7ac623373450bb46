/*
 * The outer kind creates a remembered kind-0 instance that shares the NavigateAction and the
 * State. It reads the current Material3 ColorScheme from composition, then passes mainLambda (the
 * "Scan rapide OBD" text), that back-button lambda and a g2_2.I value built from the scheme to
 * g0_2.b. The inner kind reads the State's value during composition, so a change of the running
 * flag recomposes it.
 */
package app.scan;

import app.ui.ScanState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import u1.g0_2;
import u1.g2_2;
import androidx.compose.material3.ColorScheme;
import u1.x1_2;

import app.nav.NavigateAction;

// Top bar of the quick scan screen (kind 1) and its back button (kind 0).
public final class ThemedContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Passed to g2_2.i by kind 0. The kind-1 instance copies it into the inner instance.
     */
    public final NavigateAction state;
    /**
     * Despite its name, this State's value is read as a ScanState.
     */
    public final State colorScheme;

    /**
     * The State must hold a ScanState: kind 0 casts its value and would throw ClassCastException
     * for any other type.
     */
    public ThemedContentLambda(NavigateAction navigateAction, State state, int kind) {
        this.kind = kind;
        this.state = navigateAction;
        this.colorScheme = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips when the changed flags masked with 11 equal 2 and the composer permits
                // skipping.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The back button is disabled while a scan is running.
                    g2_2.i(this.state, null, !((ScanState) this.colorScheme.getValue()).getRunning(), null, null, MainPreviewLambdas.mainBackLambda, composer, 196608, 26);
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    // The inner instance captures the State object, not its current value, so
                    // later ScanState updates still reach the back button. The remember call keeps
                    // that instance across recompositions.
                    ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(813038322, true, new ThemedContentLambda(this.state, this.colorScheme, 0), composer2, 54);
                    ComposableLambda composableLambda = MainPreviewLambdas.mainLambda;
                    // These trace calls bracket the ColorScheme read under the MaterialTheme
                    // colorScheme name. They run only while a composition trace is in progress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)");
                    }
                    // consume returns the value currently provided for x1_2.a in this composition,
                    // cast to ColorScheme.
                    ColorScheme scheme = (ColorScheme) composer2.consume(x1_2.a);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // The color from ColorSchemeFields.c goes through g2_2.I, so the bar follows
                    // whatever scheme is provided at this point.
                    g0_2.b(composableLambda, null, rememberComposableLambda, null, null, g2_2.I(u1.ColorSchemeFields.c(scheme), 0L, 0L, composer2, 0, 30), composer2, 390, 90);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
