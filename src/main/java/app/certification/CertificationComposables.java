/*
 * Builds five composable lambda singletons once, when the class loads. Each one wraps a
 * CertificationLabels or ReportContentLambda instance, so screens reuse one lambda object instead
 * of making a new one per composition.
 */
package app.certification;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CertificationComposables {
    public static final ComposableLambda certificationLambdaA;
    public static final ComposableLambda certificationLambdaB;
    public static final ComposableLambda certificationLambdaC;
    public static final ComposableLambda certificationLambdaD;
    public static final ComposableLambda certificationLambdaE;

    static {
        // The integer is the lambda's fixed group key, and false marks it untracked. A is the
        // certification screen's title and B its back-arrow button content.
        certificationLambdaA = ComposableLambdaKt.composableLambdaInstance(-2096280443, false, CertificationLabels.reportCertificationTitle);
        certificationLambdaB = ComposableLambdaKt.composableLambdaInstance(1523836486, false, CertificationLabels.backButton);
        // C, D and E wrap ReportContentLambda's card, button and verified-button contents.
        certificationLambdaC = ComposableLambdaKt.composableLambdaInstance(-464391445, false, ReportContentLambda.cardContent);
        certificationLambdaD = ComposableLambdaKt.composableLambdaInstance(613248212, false, ReportContentLambda.buttonContent);
        certificationLambdaE = ComposableLambdaKt.composableLambdaInstance(-1457236312, false, ReportContentLambda.verifiedButtonContent);
    }
}
