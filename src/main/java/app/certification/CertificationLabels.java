/*
 * Provides six shared label blocks for the certification, scanner and report screens. Each
 * instance stores a kind, and invoke routes on it to a composable that draws either a French title
 * text or a back-arrow icon. Compose calls invoke with the Composer and a change mask. When the
 * mask shows no change and the composer allows skipping, the block skips its group instead of
 * drawing again. The instances are static singletons that the *Composables holders wrap into
 * composable lambdas.
 */
package app.certification;

import androidx.compose.runtime.Composer;

import functions.Lambda2;

import lang.UnitValue;

import resources.StringResources;

import ui.AppIcon;
import ui.TextLabel;

public final class CertificationLabels implements Lambda2 {
    public static final CertificationLabels reportCertificationTitle = new CertificationLabels(0);
    public static final CertificationLabels backButton = new CertificationLabels(1);
    public static final CertificationLabels receivedReportsTitle = new CertificationLabels(2);
    public static final CertificationLabels backButtonForScanner = new CertificationLabels(3);
    public static final CertificationLabels scannerCertificationTitle = new CertificationLabels(4);
    public static final CertificationLabels backButtonForDefault = new CertificationLabels(5);
    /**
     * Set by the constructor. Values 0 to 4 pick a specific block, and anything else falls to the
     * default back icon.
     */
    public final int kind;

    public CertificationLabels(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // For example, reportCertificationTitle (kind 0) draws the report title text and
        // backButton (kind 1) draws the arrow icon.
        switch (kind) {
            case 0: return this.showReportTitle(p1, p2);
            case 1: return this.showBackIcon(p1, p2);
            case 2: return this.showReceivedTitle(p1, p2);
            case 3: return this.showScannerBackIcon(p1, p2);
            case 4: return this.showScannerTitle(p1, p2);
            // Kind 5 and any value outside 0 to 4 land here, so kind 9 would also draw the back
            // icon.
            default: return this.showDefaultBackIcon(p1, p2);
        }
    }

    private Object showReportTitle(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Masking with 0xB keeps bits 0, 1 and 3. A result of 2 together with getSkipping() is
        // Compose's signal that nothing changed, so the previous output is kept.
        if (((((Number) p2).intValue() & 0xB) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Only the text and the composer carry real values. The nulls and zeros fill the
            // optional parameters of TextLabel.text.
            TextLabel.text("Rapport certification", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        }
        // Returns the Unit singleton because the Lambda2 contract needs an Object result.
        return UnitValue.INSTANCE;
    }

    private Object showBackIcon(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        if ((((Number) p2).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // "Retour" is the icon's content description, which accessibility services read out
            // for the arrow.
            AppIcon.Icon(StringResources.backArrow(), "Retour", null, 0L, composer, 48, 12);
        }
        return UnitValue.INSTANCE;
    }

    private Object showReceivedTitle(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        if ((((Number) p2).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Title used by ScannerComposables.scannerLambdaA.
            TextLabel.text("Rapports reçus", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        }
        return UnitValue.INSTANCE;
    }

    private Object showScannerBackIcon(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        if ((((Number) p2).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Draws the same icon as showBackIcon. It has its own kind so ScannerComposables gets
            // a distinct instance to wrap.
            AppIcon.Icon(StringResources.backArrow(), "Retour", null, 0L, composer, 48, 12);
        }
        return UnitValue.INSTANCE;
    }

    private Object showScannerTitle(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        if ((((Number) p2).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Title used by ReportComposables.reportLambdaA, the report screen's title.
            TextLabel.text("Scanner certification", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        }
        return UnitValue.INSTANCE;
    }

    private Object showDefaultBackIcon(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        if ((((Number) p2).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Also the fallback for unexpected kinds. ReportComposables.reportLambdaB wraps it.
            AppIcon.Icon(StringResources.backArrow(), "Retour", null, 0L, composer, 48, 12);
        }
        return UnitValue.INSTANCE;
    }
}
