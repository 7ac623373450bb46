/*
 * Creates four composable lambda singletons once at class load. ReportScreenLambda uses A, the
 * scanner-certification title, and B, a back-arrow icon. C and D wrap ReportContentLambda's
 * pdfButtonContent and retryButtonContent.
 */
package app.certification;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReportComposables {
    public static final ComposableLambda reportLambdaA;
    public static final ComposableLambda reportLambdaB;
    public static final ComposableLambda reportLambdaC;
    public static final ComposableLambda reportLambdaD;

    static {
        reportLambdaA = ComposableLambdaKt.composableLambdaInstance(-930452276, false, CertificationLabels.scannerCertificationTitle);
        reportLambdaB = ComposableLambdaKt.composableLambdaInstance(-550633557, false, CertificationLabels.backButtonForDefault);
        reportLambdaC = ComposableLambdaKt.composableLambdaInstance(-1715330575, false, ReportContentLambda.pdfButtonContent);
        reportLambdaD = ComposableLambdaKt.composableLambdaInstance(82119888, false, ReportContentLambda.retryButtonContent);
    }
}
