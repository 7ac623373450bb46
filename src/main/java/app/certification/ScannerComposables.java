/*
 * Creates two lambda singletons for ScannerScreenLambda at class load. A shows the
 * received-reports title, and B shows the back-arrow icon used as the button content.
 */
package app.certification;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScannerComposables {
    public static final ComposableLambda scannerLambdaA;
    public static final ComposableLambda scannerLambdaB;

    static {
        scannerLambdaA = ComposableLambdaKt.composableLambdaInstance(148674986, false, CertificationLabels.receivedReportsTitle);
        scannerLambdaB = ComposableLambdaKt.composableLambdaInstance(-662880375, false, CertificationLabels.backButtonForScanner);
    }
}
