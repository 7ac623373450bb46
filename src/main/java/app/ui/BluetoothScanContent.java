/*
 * Draws one of four small pieces of Bluetooth-scan UI as a Compose content lambda that takes a
 * Composer and change flags. The variant is fixed at construction. The four shared constants cover
 * variants 0 to 3, and the preview holders in this package wrap them with composableLambdaInstance
 * so Compose calls invoke during composition. Every branch first checks whether its group may be
 * skipped. Otherwise it emits a star icon, a fixed label, or a title or body text read from string
 * resources, and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.nordedex.congo.R;

import functions.BinaryFunction;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.StarKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import material.IconComposables;
import material.TextComposables;
import modifier.ModifierCompanion;
import resources.StringResources;
import theme.ColorPalette;

public final class BluetoothScanContent implements BinaryFunction {
    /**
     * Variant 0 draws a star icon with a fixed content description;
     * PreviewComposables.previewLambda4 wraps it.
     */
    public static final BluetoothScanContent REMOVE_FAVORITE = new BluetoothScanContent(0);
    /**
     * Variant 1 draws a fixed label; ScanPreviewComposables.scanPreviewLambda wraps it.
     */
    public static final BluetoothScanContent AUTO_DETECT = new BluetoothScanContent(1);
    /**
     * Variants 2 and 3 draw the Bluetooth-off title and body; screenPreviewLambda2 and
     * screenPreviewLambda3 wrap them.
     */
    public static final BluetoothScanContent BT_OFF_TITLE = new BluetoothScanContent(2);
    public static final BluetoothScanContent BT_OFF_BODY = new BluetoothScanContent(3);
    /**
     * Chooses the branch in invoke: 0, 1 and 2 have their own cases, and every other value,
     * negatives included, falls to the default body-text branch.
     */
    public final int variant;

    public BluetoothScanContent(int i) {
        variant = i;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o1;
                    // The group is skipped only when the masked flags equal 2 and the composer
                    // reports skipping. For example, flags 2 give 2 & 0xb = 2 and may skip, while
                    // flags 3 give 3 and always draw.
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Takes the filled star from the Material icon set and tints it with the
                        // palette's secondary text colour.
                        ImageVector icon = StarKt.getStar(Icons.Filled.INSTANCE);
                        long tint = ColorPalette.SecondaryText;
                        IconComposables.icon(icon, "Retirer favori",
                                androidx.compose.foundation.layout.c_2.m(ModifierCompanion.INSTANCE, 16), tint,
                                composer, 3504, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Passes a literal string rather than a string resource, so this label
                        // does not follow the device locale.
                        TextComposables.text("D\u00e9tection automatique", null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The title is looked up through the composer's current resources on each
                        // composition that is not skipped.
                        TextComposables.text(StringResources.stringResource(R.string.scan_bt_off_title, 0, composer), null, 0L,
                                0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            // Covers variant 3 and any other value not matched above.
            default:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextComposables.text(StringResources.stringResource(R.string.scan_bt_off_body, 0, composer), null, 0L,
                                0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
