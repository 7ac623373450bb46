/*
 * Creates three ComposableLambda singletons once, at class load. They wrap the adapter text (kind
 * 0), the kind 1 content, which itself embeds obdAdapterLambda, and ButtonLabelContent.voirButton.
 */
package app.scan;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ObdPreviewLambdas {

    public static final ComposableLambda obdAdapterLambda;
    public static final ComposableLambda obdTestsLambda;
    public static final ComposableLambda retourLambda;

    static {
        obdAdapterLambda = ComposableLambdaKt.composableLambdaInstance(-534013728, false, ObdLabelContent.adapterLabel);
        obdTestsLambda = ComposableLambdaKt.composableLambdaInstance(-2064250596, false, ObdLabelContent.navigationLabel);
        retourLambda = ComposableLambdaKt.composableLambdaInstance(1328193994, false, ButtonLabelContent.voirButton);
    }
}
