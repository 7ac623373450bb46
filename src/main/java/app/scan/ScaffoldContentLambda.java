/*
 * The outer kind creates a remembered kind-0 instance that shares the same NavigateAction. It
 * passes that instance to g0_2.b, together with TestPreviewLambdas.scanLambda, the Mode 06 text.
 * The inner kind passes the NavigateAction and backLambda, the "Retour" content, to g2_2.i. Both
 * kinds apply the Compose skip check first.
 */
package app.scan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import u1.g0_2;
import u1.g2_2;

import app.nav.NavigateAction;

// Top bar of the Mode 06 screen (kind 1) and its back button (kind 0).
public final class ScaffoldContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    /**
     * Given to g2_2.i by kind 0. The kind-1 instance hands it down to the kind-0 instance it
     * creates.
     */
    public final NavigateAction state;

    public ScaffoldContentLambda(NavigateAction navigateAction, int kind) {
        this.kind = kind;
        this.state = navigateAction;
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
                    g2_2.i(this.state, null, false, null, null, TestPreviewLambdas.backLambda, composer, 196608, 30);
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    // rememberComposableLambda keeps one lambda in this composition slot under the
                    // given key. Recomposition reuses that lambda and updates its block rather
                    // than allocating a new one each time.
                    ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-1104872696, true, new ScaffoldContentLambda(this.state, 0), composer2, 54);
                    g0_2.b(TestPreviewLambdas.scanLambda, null, rememberComposableLambda, null, null, null, composer2, 390, 122);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
