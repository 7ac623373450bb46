/*
 * Builds thirty composable lambdas used for labels, hints and small icons, with strings from the
 * add_vehicle_ and vehicle_detail_ resource groups and a few inline literals. One Function2 class
 * serves them all: each static instance holds an integer id, and invoke routes the Composer and
 * flags pair to the render method chosen by that id. Every render method has the same shape. It
 * tests the masked flags and the composer's skipping state, then either makes one ea_2.b or h3_2.b
 * call or skips to the group end, and returns Unit. The id is the only per-instance state, and it
 * is set once in the constructor.
 */
package app.vehicle2;

import androidx.compose.runtime.Composer;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material.icons.outlined.CenterFocusStrongKt;
import androidx.compose.material.icons.outlined.PsychologyKt;
import androidx.compose.material.icons.outlined.ShoppingBagKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.font.FontWeight;
import com.nordedex.congo.R;
import app.ui5.DiagnosticUiHelpers;
import resources.StringResources;
import app.delegate.ScreenComposables;
import theme.ColorPalette;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import u1.ea_2;
import u1.h3_2;
import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.c_2;

/**
 * Function2 is used raw, so invoke receives plain Objects and casts them itself; one class with an
 * id switch stands behind every one of the thirty named instances.
 */
public final class VehicleFormLambdas implements Function2 {
    /* 0 */ public static final VehicleFormLambdas stepBanner = new VehicleFormLambdas(0);
    /* 1 */ public static final VehicleFormLambdas focusIcon = new VehicleFormLambdas(1);
    /* 2 */ public static final VehicleFormLambdas carIcon = new VehicleFormLambdas(2);
    /* 3 */ public static final VehicleFormLambdas garageIcon = new VehicleFormLambdas(3);
    /* 4 */ public static final VehicleFormLambdas bagIcon = new VehicleFormLambdas(4);
    /* 5 */ public static final VehicleFormLambdas noTitleHint = new VehicleFormLambdas(5);
    /* 6 */ public static final VehicleFormLambdas noBodyHint = new VehicleFormLambdas(6);
    /* 7 */ public static final VehicleFormLambdas backButton = new VehicleFormLambdas(7);
    /* 8 */ public static final VehicleFormLambdas brandHint = new VehicleFormLambdas(8);
    /* 9 */ public static final VehicleFormLambdas brandFreeEntry = new VehicleFormLambdas(9);
    /* 10 */ public static final VehicleFormLambdas modelLabel = new VehicleFormLambdas(10);
    /* 11 */ public static final VehicleFormLambdas modelHint = new VehicleFormLambdas(11);
    /* 12 */ public static final VehicleFormLambdas yearLabel = new VehicleFormLambdas(12);
    /* 13 */ public static final VehicleFormLambdas yearHint = new VehicleFormLambdas(13);
    /* 14 */ public static final VehicleFormLambdas engineRefHint = new VehicleFormLambdas(14);
    /* 15 */ public static final VehicleFormLambdas ecuHint = new VehicleFormLambdas(15);
    /* 16 */ public static final VehicleFormLambdas mileageLabel = new VehicleFormLambdas(16);
    /* 17 */ public static final VehicleFormLambdas mileageHint = new VehicleFormLambdas(17);
    /* 18 */ public static final VehicleFormLambdas notesLabel = new VehicleFormLambdas(18);
    /* 19 */ public static final VehicleFormLambdas chassisLabel = new VehicleFormLambdas(19);
    /* 20 */ public static final VehicleFormLambdas identifiedFromVin = new VehicleFormLambdas(20);
    /* 21 */ public static final VehicleFormLambdas vinWhere = new VehicleFormLambdas(21);
    /* 22 */ public static final VehicleFormLambdas plateLabel = new VehicleFormLambdas(22);
    /* 23 */ public static final VehicleFormLambdas catalogUnavailable = new VehicleFormLambdas(23);
    /* 24 */ public static final VehicleFormLambdas otherBrand = new VehicleFormLambdas(24);
    /* 25 */ public static final VehicleFormLambdas markLabel = new VehicleFormLambdas(25);
    /* 26 */ public static final VehicleFormLambdas detailPlateLabel = new VehicleFormLambdas(26);
    /* 27 */ public static final VehicleFormLambdas detailVinLabel = new VehicleFormLambdas(27);
    /* 28 */ public static final VehicleFormLambdas detailVinHelp = new VehicleFormLambdas(28);
    /* 29 */ public static final VehicleFormLambdas qrDialogTitle = new VehicleFormLambdas(29);
    /**
     * id is the only instance state and alone decides which render method invoke calls, so two
     * instances built with the same id behave identically.
     */
    public final int id;

    /**
     * Any int is accepted. Only 0 through 28 reach their own case; every other value, such as 29,
     * 30 or -1, falls to the default branch and renders the QR dialog title.
     */
    public VehicleFormLambdas(int i) {
        this.id = i;
    }

    /**
     * p0 must be the Composer and p1 a Number holding the flags, the reverse of the render
     * methods' (int, Composer) order. A wrong type in either slot throws ClassCastException before
     * anything is rendered.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        // The case numbers must stay in step with the constants above. Swapping cases 10 and 12,
        // for example, would make modelLabel draw the year literal while yearLabel draws the model
        // literal.
        switch (this.id) {
            case 0:
                return renderStepBanner(((Number) p1).intValue(), (Composer) p0);
            case 1:
                return renderFocusIcon(((Number) p1).intValue(), (Composer) p0);
            case 2:
                return renderCarIcon(((Number) p1).intValue(), (Composer) p0);
            case 3:
                return renderGarageIcon(((Number) p1).intValue(), (Composer) p0);
            case 4:
                return renderBagIcon(((Number) p1).intValue(), (Composer) p0);
            case 5:
                return renderNoTitleHint(((Number) p1).intValue(), (Composer) p0);
            case 6:
                return renderNoBodyHint(((Number) p1).intValue(), (Composer) p0);
            case 7:
                return renderBackButton(((Number) p1).intValue(), (Composer) p0);
            case 8:
                return renderBrandHint(((Number) p1).intValue(), (Composer) p0);
            case 9:
                return renderBrandFreeEntry(((Number) p1).intValue(), (Composer) p0);
            case 10:
                return renderModelLabel(((Number) p1).intValue(), (Composer) p0);
            case 11:
                return renderModelHint(((Number) p1).intValue(), (Composer) p0);
            case 12:
                return renderYearLabel(((Number) p1).intValue(), (Composer) p0);
            case 13:
                return renderYearHint(((Number) p1).intValue(), (Composer) p0);
            case 14:
                return renderEngineRefHint(((Number) p1).intValue(), (Composer) p0);
            case 15:
                return renderEcuHint(((Number) p1).intValue(), (Composer) p0);
            case 16:
                return renderMileageLabel(((Number) p1).intValue(), (Composer) p0);
            case 17:
                return renderMileageHint(((Number) p1).intValue(), (Composer) p0);
            case 18:
                return renderNotesLabel(((Number) p1).intValue(), (Composer) p0);
            case 19:
                return renderChassisLabel(((Number) p1).intValue(), (Composer) p0);
            case 20:
                return renderIdentifiedFromVin(((Number) p1).intValue(), (Composer) p0);
            case 21:
                return renderVinWhere(((Number) p1).intValue(), (Composer) p0);
            case 22:
                return renderPlateLabel(((Number) p1).intValue(), (Composer) p0);
            case 23:
                return renderCatalogUnavailable(((Number) p1).intValue(), (Composer) p0);
            case 24:
                return renderOtherBrand(((Number) p1).intValue(), (Composer) p0);
            case 25:
                return renderMarkLabel(((Number) p1).intValue(), (Composer) p0);
            case 26:
                return renderDetailPlateLabel(((Number) p1).intValue(), (Composer) p0);
            case 27:
                return renderDetailVinLabel(((Number) p1).intValue(), (Composer) p0);
            case 28:
                return renderDetailVinHelp(((Number) p1).intValue(), (Composer) p0);
            // Default also absorbs out-of-range ids, so an unknown id never throws here; it
            // renders the QR dialog title instead.
            default:
                return renderQrDialogTitle(((Number) p1).intValue(), (Composer) p0);
        }
    }

    /**
     * Draws the one banner text here that combines an inline literal, bold weight,
     * ColorPalette.primary, packIntBits(10) and packIntBits(1). It also passes the
     * b_2.k(Modifier.Companion, 10, 4) modifier rather than null.
     */
    static Unit renderStepBanner(int i, Composer composer) {
        // The body runs unless the bits of i under mask 11 (binary 1011) equal exactly 2 and the
        // composer can skip. For i = 2 or i = 6, the masked value is 2, so a skipping composer
        // jumps to the group end. For i = 3, the masked value is 3, so the body always runs. Every
        // method below repeats this test.
        if ((i & 11) != 2 || !composer.getSkipping()) {
            long packIntBits = ScreenComposables.packIntBits(10);
            FontWeight bold = FontWeight.Companion.getBold();
            ea_2.b("\ud83c\udfaf \u00c9TAPE 1 / 1", b_2.k(Modifier.Companion, 10, 4), ColorPalette.primary, packIntBits, null, bold, null, ScreenComposables.packIntBits(1), null, 0L, 0, false, 0, 0, null, composer, 12783030, 0, 130896);
        } else {
            // skipToGroupEnd lets the composer reuse what this group produced last time instead of
            // emitting it again; the skip branch needs it so the group is still closed.
            composer.skipToGroupEnd();
        }
        // Both branches return Unit.INSTANCE because invoke must hand back an Object; callers
        // receive no other result.
        return Unit.INSTANCE;
    }

    /**
     * Draws a focus-target icon (Outlined.CenterFocusStrong), 14 in size and tinted primary.
     */
    static Unit renderFocusIcon(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            ImageVector imageVector = CenterFocusStrongKt.getCenterFocusStrong(Icons.Outlined.INSTANCE);
            long tint = ColorPalette.primary;
            // The second argument is null, so no content description reaches h3_2.b, unlike
            // renderBackButton. The trailing 3504, 0 pair is the one the car, garage and bag icons
            // also pass.
            h3_2.b(imageVector, null, c_2.m(Modifier.Companion, 14), tint, composer, 3504, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderCarIcon(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // The vector comes from DiagnosticUiHelpers.getBuildIcon() rather than Icons, tinted
            // ColorPalette.secondary, with the same c_2.m(Modifier.Companion, 14) modifier as the
            // other small icons.
            h3_2.b(DiagnosticUiHelpers.getBuildIcon(), null, c_2.m(Modifier.Companion, 14), ColorPalette.secondary, composer, 3504, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the Outlined.Psychology icon, tinted tertiary, at the same 14 size.
     */
    static Unit renderGarageIcon(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Like the focus and bag icons, it passes null in the second slot and the 3504, 0
            // trailing pair.
            h3_2.b(PsychologyKt.getPsychology(Icons.Outlined.INSTANCE), null, c_2.m(Modifier.Companion, 14), ColorPalette.tertiary, composer, 3504, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a bag icon (Outlined.ShoppingBag). The tint comes from VehicleColors.accent rather than ColorPalette, so palette changes do not
     * reach it.
     */
    static Unit renderBagIcon(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            ImageVector imageVector = ShoppingBagKt.getShoppingBag(Icons.Outlined.INSTANCE);
            long tint = VehicleColors.accent;
            // Apart from the vector and the tint source, this call is identical to
            // renderFocusIcon's.
            h3_2.b(imageVector, null, c_2.m(Modifier.Companion, 14), tint, composer, 3504, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderNoTitleHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // This is the baseline plain-text call. Only the resolved resource string is set,
            // every other slot is null, 0L, 0 or false, and the trailing ints are 0, 0, 131070.
            // Styled calls below differ from it.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_enter_without_title, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderNoBodyHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // stringResource runs only inside the non-skipped branch, with the current composer,
            // so a skipped pass does no lookup; every lookup in this file passes 0 after the
            // resource id.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_enter_without_body, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the back arrow icon (AutoMirrored.Filled.ArrowBack).
     */
    static Unit renderBackButton(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // The content description comes from R.string.add_vehicle_back, which makes this the
            // only icon with a non-null second argument. It passes null for the modifier and 0L
            // for the tint, and its trailing ints are 0, 12 rather than 3504, 0.
            h3_2.b(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources.stringResource(R.string.add_vehicle_back, 0, composer), null, 0L, composer, 0, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderBrandHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Same baseline form as renderNoTitleHint, with the brand hint resource.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_brand_hint, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderBrandFreeEntry(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Fills the third slot with ColorPalette.subtle and the fourth with packIntBits(14).
            // In this file, calls that fill both slots end with 3456, 0, 131058, as
            // renderIdentifiedFromVin does.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_brand_free_entry, 0, composer), null, ColorPalette.subtle, ScreenComposables.packIntBits(14), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderModelLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // The label is an inline literal, not an R.string resource, so it does not go through
            // stringResource like its neighbours. The three literal-label calls here pass 6, not
            // 0, as the first trailing int.
            ea_2.b("Mod\u00e8le", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderModelHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Baseline form with the model hint resource; compare renderModelLabel, which uses a
            // literal.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_model_hint, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderYearLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Inline literal like renderModelLabel and renderMarkLabel, with the same trailing 6.
            ea_2.b("Ann\u00e9e", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderYearHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Baseline form with the year hint resource.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_year_hint, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderEngineRefHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Baseline form; the resource is add_vehicle_engine_ref.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_engine_ref, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderEcuHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Baseline form with the ECU hint resource.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_ecu_hint, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderMileageLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Baseline form with the mileage label resource; renderMileageHint styles its text,
            // this call does not.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_mileage_label, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderMileageHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Only the fourth slot is filled, with packIntBits(13), and the trailing ints become
            // 3072, 0, 131062. The VIN-where, catalog-unavailable and other-brand calls repeat
            // this exact pattern.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_mileage_hint, 0, composer), null, 0L, ScreenComposables.packIntBits(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderNotesLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Baseline form with the notes label resource.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_notes_label, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderChassisLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Baseline form with the chassis label resource.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_chassis_label, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderIdentifiedFromVin(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // This is the only resource-backed text tinted ColorPalette.primary. It uses
            // packIntBits(13) where renderBrandFreeEntry uses 14, with the same 3456, 0, 131058
            // trailing ints.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_identified_from_vin, 0, composer), null, ColorPalette.primary, ScreenComposables.packIntBits(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderVinWhere(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Same fourth-slot-only pattern as renderMileageHint: packIntBits(13) with 3072, 0,
            // 131062.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_vin_where, 0, composer), null, 0L, ScreenComposables.packIntBits(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderPlateLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Baseline form; renderDetailPlateLabel uses a separate vehicle_detail_ resource.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_plate_label, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderCatalogUnavailable(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Fourth-slot-only pattern with packIntBits(13), matching renderOtherBrand.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_catalog_unavailable, 0, composer), null, 0L, ScreenComposables.packIntBits(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderOtherBrand(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Same shape as renderCatalogUnavailable, differing only in the resource id.
            ea_2.b(StringResources.stringResource(R.string.add_vehicle_other_brand, 0, composer), null, 0L, ScreenComposables.packIntBits(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderMarkLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Inline literal label with the literal-call trailing 6; renderBrandHint and
            // renderOtherBrand supply the resource-backed brand texts.
            ea_2.b("Marque", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderDetailPlateLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Baseline form with a vehicle_detail_ resource rather than add_vehicle_.
            ea_2.b(StringResources.stringResource(R.string.vehicle_detail_plate_label, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderDetailVinLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Baseline form with the vehicle_detail_ VIN label resource.
            ea_2.b(StringResources.stringResource(R.string.vehicle_detail_vin_label, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderDetailVinHelp(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Fourth-slot-only pattern, but with packIntBits(11) rather than the 13 used by the
            // other texts in this pattern.
            ea_2.b(StringResources.stringResource(R.string.vehicle_detail_vin_help, 0, composer), null, 0L, ScreenComposables.packIntBits(11), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static Unit renderQrDialogTitle(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // This method is also reached through the default branch of invoke, so it renders for
            // id 29 and for any id without its own case.
            ea_2.b(StringResources.stringResource(R.string.vehicle_detail_qr_dialog_title, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
