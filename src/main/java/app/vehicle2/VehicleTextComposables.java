/*
 * Produces one fixed output per kind. Kinds 0 to 8 and 10 to 14 look up a string resource through
 * e0.d_2.P and pass it to ea_2.b, and kinds 9 and 15 pass literal strings to ea_2.b. Every other
 * kind goes to h3_2.b with "Retour". Seventeen shared instances, for kinds 0 through 16, are built
 * at class load, and kinds 13 and 14 repeat the output of kinds 1 and 2.
 */
package app.vehicle2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import com.nordedex.congo.R;
import kotlin.Unit;
import u1.ea_2;
import u1.h3_2;

/**
 * Text and icon contents for the vehicle detail screens, selected by kind.
 */
public final class VehicleTextComposables implements Function2 {
    /**
     * Values 0 to 16 have their own outputs, and any other value falls into the default branch.
     */
    public final int kind;

    public VehicleTextComposables(int kind) {
        this.kind = kind;
    }

    /**
     * These shared instances are created at class initialization, one for each kind from 0 to 16;
     * the public constructor lets callers build other instances too.
     */
    public static final VehicleTextComposables mileageLabel   = new VehicleTextComposables(0);
    public static final VehicleTextComposables archiveTitle   = new VehicleTextComposables(1);
    public static final VehicleTextComposables archiveBody    = new VehicleTextComposables(2);
    public static final VehicleTextComposables certifyTitle   = new VehicleTextComposables(3);
    public static final VehicleTextComposables certifyQrTitle = new VehicleTextComposables(4);
    public static final VehicleTextComposables transmissionTitle = new VehicleTextComposables(5);
    public static final VehicleTextComposables transmissionBody  = new VehicleTextComposables(6);
    public static final VehicleTextComposables identityTitle     = new VehicleTextComposables(7);
    public static final VehicleTextComposables correctMileage    = new VehicleTextComposables(8);
    public static final VehicleTextComposables kmUnit            = new VehicleTextComposables(9);
    public static final VehicleTextComposables scansTab          = new VehicleTextComposables(10);
    public static final VehicleTextComposables maintenanceTab    = new VehicleTextComposables(11);
    public static final VehicleTextComposables infoTab           = new VehicleTextComposables(12);
    /**
     * Kinds 13 and 14 share the branches of kinds 1 and 2, so these two fields give the same
     * output as archiveTitle and archiveBody.
     */
    public static final VehicleTextComposables archiveTitleDialog = new VehicleTextComposables(13);
    public static final VehicleTextComposables archiveBodyDialog  = new VehicleTextComposables(14);
    public static final VehicleTextComposables scanVinLabel      = new VehicleTextComposables(15);
    public static final VehicleTextComposables backLabel         = new VehicleTextComposables(16);

    @Override
    public final Object invoke(Object value1, Object value2) {
        String text;
        Composer composer = (Composer) value1;
        // This is the skip test inverted: the switch runs unless the 0xb bits equal 2 and the
        // composer is skipping, so changed 0 or 1 always runs it.
        if ((((Number) value2).intValue() & 0xb) != 2 || !composer.getSkipping()) {
            switch (kind) {
                case 0:
                    // Each resource case calls e0.d_2.P with the id, 0 and the composer, then
                    // passes the result to ea_2.b with the trailing ints 0, 0 and 131070.
                    text = e0.d_2.P(R.string.vehicle_detail_mileage_label, 0, composer);
                    ea_2.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                case 1:
                // Through fall-through, kind 13 shares this branch with kind 1, and kind 14 shares
                // kind 2's, so editing either text changes both kinds.
                case 13:
                    text = e0.d_2.P(R.string.vehicles_archive_confirm_title, 0, composer);
                    ea_2.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                case 2:
                case 14:
                    text = e0.d_2.P(R.string.vehicles_archive_confirm_body, 0, composer);
                    ea_2.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                case 3:
                    text = e0.d_2.P(R.string.vehicle_detail_certify_title, 0, composer);
                    ea_2.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                case 4:
                    text = e0.d_2.P(R.string.vehicle_detail_certify_qr_title, 0, composer);
                    // Only case 4 passes a non-null second and ninth argument, along with 48 and
                    // 130556 in place of 0 and 131070; keep those ints with these arguments when
                    // editing.
                    ea_2.b(text,
                            androidx.compose.foundation.layout.c_2.e(x1.l_2.a, 1.0F),
                            0L, 0L, null, null, null, 0L,
                            new m3.i_2(3), 0L, 0, false, 0, 0, null, composer, 48, 0, 130556);
                    break;
                case 5:
                    text = e0.d_2.P(R.string.vehicle_detail_confirm_transmission_title, 0, composer);
                    ea_2.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                case 6:
                    text = e0.d_2.P(R.string.vehicle_detail_confirm_transmission_body, 0, composer);
                    ea_2.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                case 7:
                    text = e0.d_2.P(R.string.vehicle_detail_confirm_identity_title, 0, composer);
                    ea_2.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                case 8:
                    text = e0.d_2.P(R.string.vehicle_detail_correct_mileage, 0, composer);
                    ea_2.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                case 9:
                    // The text is a literal fixed in code rather than a resource lookup, and it
                    // passes 6 where the resource cases pass 0; kind 15 does the same.
                    ea_2.b("km", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                case 10:
                    text = e0.d_2.P(R.string.vehicle_detail_tab_scans, 0, composer);
                    ea_2.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                case 11:
                    text = e0.d_2.P(R.string.vehicle_detail_tab_maintenance, 0, composer);
                    ea_2.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                case 12:
                    text = e0.d_2.P(R.string.vehicle_detail_tab_info, 0, composer);
                    ea_2.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                case 15:
                    ea_2.b("Scanner le VIN", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                default: // case 16
                    // The default branch handles kind 16 and any kind outside 0 to 16, for example
                    // 20 or -1.
                    h3_2.b(e0.d_2.D(), "Retour", null, 0L, composer, 48, 12);
                    break;
            }
        } else {
            // On the skip path nothing is called except skipToGroupEnd, and Unit is still
            // returned.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
