/*
 * Creates four ComposableLambda singletons once, in the static initializer. Two wrap
 * ObdLabelContent kinds (the Mode 06 text and the "Retour" content), and two wrap the retry and
 * relaunch button labels.
 */
package app.scan;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TestPreviewLambdas {

    public static final ComposableLambda scanLambda;
    public static final ComposableLambda backLambda;
    public static final ComposableLambda testsLambda;
    public static final ComposableLambda updateLambda;

    static {
        // ScaffoldContentLambda uses scanLambda for its top bar title and backLambda for its back
        // button.
        scanLambda = ComposableLambdaKt.composableLambdaInstance(-1710647478, false, ObdLabelContent.mode06Label);
        backLambda = ComposableLambdaKt.composableLambdaInstance(-1000598709, false, ObdLabelContent.backLabel);
        testsLambda = ComposableLambdaKt.composableLambdaInstance(-1100589390, false, ButtonLabelContent.retryButton);
        updateLambda = ComposableLambdaKt.composableLambdaInstance(-877045186, false, ButtonLabelContent.relaunchButton);
    }
}
