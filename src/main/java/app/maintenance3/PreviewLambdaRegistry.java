/*
 * Wraps four MaintenanceContentLambda button bodies as shared composable lambdas with fixed keys
 * and tracked set to false. Field names do not follow the bodies: titleLambda holds
 * exportPdfButton, for example. No getters exist, so callers read the fields.
 */
package app.maintenance3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdaRegistry {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-208055921, false, MaintenanceContentLambda.exportPdfButton);
    public static final ComposableLambda subtitleLambda = ComposableLambdaKt.composableLambdaInstance(1036334938, false, MaintenanceContentLambda.logOilButton);
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(-2109967250, false, MaintenanceContentLambda.logServiceButton);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-458766519, false, MaintenanceContentLambda.alreadyDoneButton);
}
