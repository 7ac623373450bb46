/*
 * Holds one shared ComposableLambda per UI fragment of the vehicle screens: action buttons, tab
 * titles, dialog titles and bodies, form labels and mileage texts. Each is built once, when the
 * class initializes, by wrapping a block from VehicleActionContent, ButtonLabelLambda,
 * VehicleTextComposables or VehicleFormLambdas. Callers get the same instance every time, either
 * by reading the public field or through a static getter that returns the field unchanged. The
 * wrapped blocks are read at that moment, so whatever those source fields hold then is what every
 * caller sees.
 */
package app.vehicle2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeSnippetsOne {
    /**
     * composableLambdaInstance takes a fixed integer key, a tracked flag and the block to run. The
     * flag is false here, so the lambda is not tracked for changes. Every field below follows this
     * pattern with its own key.
     */
    public static final ComposableLambda scanReportButton = ComposableLambdaKt.composableLambdaInstance(-1760322155, false, VehicleActionContent.scanReportButton);
    public static final ComposableLambda qrFieldButton = ComposableLambdaKt.composableLambdaInstance(-526053250, false, VehicleActionContent.qrFieldButton);
    public static final ComposableLambda certifyButton = ComposableLambdaKt.composableLambdaInstance(690956631, false, VehicleActionContent.certifyButton);
    /**
     * The three label buttons decodeVin, correctMileage and shareTransfer wrap ButtonLabelLambda
     * blocks rather than VehicleActionContent blocks.
     */
    public static final ComposableLambda decodeVin = ComposableLambdaKt.composableLambdaInstance(1215890686, false, ButtonLabelLambda.decodeVinLabel);
    public static final ComposableLambda correctMileage = ComposableLambdaKt.composableLambdaInstance(-342738841, false, ButtonLabelLambda.correctMileageLabel);
    public static final ComposableLambda shareTransfer = ComposableLambdaKt.composableLambdaInstance(663942406, false, ButtonLabelLambda.shareTransferLabel);
    public static final ComposableLambda scansTab = ComposableLambdaKt.composableLambdaInstance(703954925, false, VehicleTextComposables.scansTab);
    public static final ComposableLambda maintenanceTab = ComposableLambdaKt.composableLambdaInstance(-483581290, false, VehicleTextComposables.maintenanceTab);
    public static final ComposableLambda infoTab = ComposableLambdaKt.composableLambdaInstance(248594165, false, VehicleTextComposables.infoTab);
    public static final ComposableLambda archiveActionButton = ComposableLambdaKt.composableLambdaInstance(-1979337476, false, VehicleActionContent.archiveActionButton);
    /**
     * Wraps VehicleFormLambdas.detailPlateLabel, not a VIN block; getDetailVinTitle hands out this
     * instance, so the title shown is whatever detailPlateLabel renders.
     */
    public static final ComposableLambda detailVinTitle = ComposableLambdaKt.composableLambdaInstance(-1587569460, false, VehicleFormLambdas.detailPlateLabel);
    public static final ComposableLambda detailVinLabel = ComposableLambdaKt.composableLambdaInstance(-860511947, false, VehicleFormLambdas.detailVinLabel);
    public static final ComposableLambda detailVinHelp = ComposableLambdaKt.composableLambdaInstance(-1528733880, false, VehicleFormLambdas.detailVinHelp);
    public static final ComposableLambda saveIdentityButton = ComposableLambdaKt.composableLambdaInstance(2782006, false, VehicleActionContent.saveIdentityButton);
    public static final ComposableLambda saveTransmissionButton = ComposableLambdaKt.composableLambdaInstance(-1541110497, false, VehicleActionContent.saveTransmissionButton);
    public static final ComposableLambda closeButton = ComposableLambdaKt.composableLambdaInstance(1072980170, false, VehicleActionContent.closeButton);
    public static final ComposableLambda qrDialogTitle = ComposableLambdaKt.composableLambdaInstance(-824133807, false, VehicleFormLambdas.qrDialogTitle);
    public static final ComposableLambda mileageLabel = ComposableLambdaKt.composableLambdaInstance(1927234530, false, VehicleTextComposables.mileageLabel);
    public static final ComposableLambda copyLinkButton = ComposableLambdaKt.composableLambdaInstance(-1865351366, false, VehicleActionContent.copyLinkButton);
    public static final ComposableLambda archiveConfirmButton = ComposableLambdaKt.composableLambdaInstance(175682972, false, VehicleActionContent.archiveConfirmButton);
    /**
     * cancelButtonOne, cancelButtonTwo, cancelButtonThree and cancelButtonDefault each wrap a
     * separate VehicleActionContent block, so each dialog's cancel button can be changed on its
     * own.
     */
    public static final ComposableLambda cancelButtonOne = ComposableLambdaKt.composableLambdaInstance(-4679893, false, VehicleActionContent.cancelButtonOne);
    public static final ComposableLambda archiveTitle = ComposableLambdaKt.composableLambdaInstance(-587963984, false, VehicleTextComposables.archiveTitle);
    public static final ComposableLambda archiveBody = ComposableLambdaKt.composableLambdaInstance(902604721, false, VehicleTextComposables.archiveBody);
    public static final ComposableLambda cancelButtonTwo = ComposableLambdaKt.composableLambdaInstance(1545319816, false, VehicleActionContent.cancelButtonTwo);
    public static final ComposableLambda certifyTitle = ComposableLambdaKt.composableLambdaInstance(-351794161, false, VehicleTextComposables.certifyTitle);
    public static final ComposableLambda certifySellerButton = ComposableLambdaKt.composableLambdaInstance(-1673263270, false, VehicleActionContent.certifySellerButton);
    public static final ComposableLambda certifyBuyerButton = ComposableLambdaKt.composableLambdaInstance(-1652975983, false, VehicleActionContent.certifyBuyerButton);
    public static final ComposableLambda closeButtonTwo = ComposableLambdaKt.composableLambdaInstance(1781489639, false, VehicleActionContent.closeButtonTwo);
    public static final ComposableLambda certifyQrTitle = ComposableLambdaKt.composableLambdaInstance(-115624338, false, VehicleTextComposables.certifyQrTitle);
    /**
     * The field name drops the suffix: confirmButton wraps VehicleActionContent.confirmButtonOne,
     * while confirmButtonTwo wraps the matching Two block.
     */
    public static final ComposableLambda confirmButton = ComposableLambdaKt.composableLambdaInstance(884192441, false, VehicleActionContent.confirmButtonOne);
    public static final ComposableLambda cancelButtonThree = ComposableLambdaKt.composableLambdaInstance(-429637445, false, VehicleActionContent.cancelButtonThree);
    public static final ComposableLambda transmissionTitle = ComposableLambdaKt.composableLambdaInstance(120545485, false, VehicleTextComposables.transmissionTitle);
    public static final ComposableLambda transmissionBody = ComposableLambdaKt.composableLambdaInstance(1611114190, false, VehicleTextComposables.transmissionBody);
    public static final ComposableLambda confirmButtonTwo = ComposableLambdaKt.composableLambdaInstance(1120362264, false, VehicleActionContent.confirmButtonTwo);
    public static final ComposableLambda cancelButtonDefault = ComposableLambdaKt.composableLambdaInstance(939999399, false, VehicleActionContent.cancelButtonDefault);
    public static final ComposableLambda identityTitle = ComposableLambdaKt.composableLambdaInstance(356715308, false, VehicleTextComposables.identityTitle);
    /**
     * confirmMileage and cancel wrap the mileage dialog's button labels from ButtonLabelLambda.
     * This cancel is the mileage one, not one of the cancelButton fields.
     */
    public static final ComposableLambda confirmMileage = ComposableLambdaKt.composableLambdaInstance(-1686749024, false, ButtonLabelLambda.confirmMileageLabel);
    public static final ComposableLambda cancel = ComposableLambdaKt.composableLambdaInstance(-1951396514, false, ButtonLabelLambda.cancelMileageLabel);
    /**
     * Distinct from correctMileage above: this field wraps VehicleTextComposables.correctMileage,
     * while correctMileage wraps the ButtonLabelLambda label.
     */
    public static final ComposableLambda correctMileageText = ComposableLambdaKt.composableLambdaInstance(556585145, false, VehicleTextComposables.correctMileage);
    public static final ComposableLambda kmUnit = ComposableLambdaKt.composableLambdaInstance(-1884641656, false, VehicleTextComposables.kmUnit);

    /**
     * Each getter returns its static field directly, so repeated calls yield the same
     * ComposableLambda and no new instance is created.
     */
    public static ComposableLambda getScanReportButton() {
        return scanReportButton;
    }

    public static ComposableLambda getArchiveActionButton() {
        return archiveActionButton;
    }

    public static ComposableLambda getDetailVinTitle() {
        return detailVinTitle;
    }

    public static ComposableLambda getDetailVinLabel() {
        return detailVinLabel;
    }

    public static ComposableLambda getDetailVinHelp() {
        return detailVinHelp;
    }

    public static ComposableLambda getSaveIdentityButton() {
        return saveIdentityButton;
    }

    public static ComposableLambda getSaveTransmissionButton() {
        return saveTransmissionButton;
    }

    public static ComposableLambda getQrDialogTitle() {
        return qrDialogTitle;
    }

    /**
     * qrFieldButton is declared second among the fields but is exposed here, after the QR dialog
     * title; getter order does not follow field order.
     */
    public static ComposableLambda getQrFieldButton() {
        return qrFieldButton;
    }

    public static ComposableLambda getArchiveTitle() {
        return archiveTitle;
    }

    public static ComposableLambda getArchiveBody() {
        return archiveBody;
    }

    public static ComposableLambda getCertifyTitle() {
        return certifyTitle;
    }

    public static ComposableLambda getCertifyQrTitle() {
        return certifyQrTitle;
    }

    public static ComposableLambda getCertifyButton() {
        return certifyButton;
    }

    public static ComposableLambda getTransmissionTitle() {
        return transmissionTitle;
    }

    public static ComposableLambda getTransmissionBody() {
        return transmissionBody;
    }

    public static ComposableLambda getIdentityTitle() {
        return identityTitle;
    }

    /**
     * Getters exist for only some of the fields. The rest, such as closeButton or kmUnit, are read
     * through the public field.
     */
    public static ComposableLambda getDecodeVin() {
        return decodeVin;
    }

    public static ComposableLambda getCorrectMileage() {
        return correctMileage;
    }

    public static ComposableLambda getShareTransfer() {
        return shareTransfer;
    }
}
