package app.vehicle2;

import androidx.compose.runtime.Composer;

import colors.AppColors;
import colors.SolidColorBrush;
import com.nordedex.congo.R;
import app.diagnostic.ui.DiagnosticHelpers;
import app.ui5.DiagnosticUiHelpers;
import functions.TwoArgLambda;
import iconcache.CriticalSection;
import modifiers.ModifierCompanion;
import pathutil.PathStarts;
import paths.PathCommands;
import resources.StringResources;
import results.UnitResult;
import app.delegate.ScreenComposables;
import theme.ColorPalette;
import typography.TextWeights;
import app.util.AppUtils;
import vectors.IconSizeConstants;
import vectors.ImageVectorBuilder;
import vectors.VectorIcon;
import widgets.AppIcon;
import widgets.AppText;
import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.c_2;

/**
 * One shared instance per on-screen fragment of the vehicle add/detail screens. The id chooses
 * which render method invoke runs, so a single class can stand in for thirty separate two-argument
 * lambdas.
 */
public final class VehicleFormLambdas implements TwoArgLambda {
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
     * Set once in the constructor. Only invoke reads it.
     */
    public final int id;

    /**
     * Any int is accepted here. Ids outside 0..28 are not rejected and fall through to the default
     * branch of invoke.
     */
    public VehicleFormLambdas(int i) {
        this.id = i;
    }

    /**
     * p0 must be a Composer and p1 a Number. Note the order is swapped relative to the render
     * methods, which take the flags first. A wrong type throws ClassCastException, and a null p1
     * throws NullPointerException on intValue.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        // Case 29 has no label of its own. It and every unmatched id reach the default branch.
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
            // Reached by qrDialogTitle (id 29) and by any id not listed above.
            default:
                return renderQrDialogTitle(((Number) p1).intValue(), (Composer) p0);
        }
    }

    /**
     * Draws the step banner as bold primary-coloured text.
     */
    static UnitResult renderStepBanner(int i, Composer composer) {
        // The body runs unless the flags masked by 11 (binary 1011) equal exactly 2 and the
        // composer also reports it may skip. For example, i = 2 or i = 6 gives 2, so it may skip;
        // i = 0 gives 0 and i = 3 gives 3, so it always draws. Every render method below uses this
        // same test.
        if ((i & 11) != 2 || !composer.getSkipping()) {
            long packIntBits = ScreenComposables.packIntBits(10);
            Object bold = TextWeights.BOLD;
            // The banner text is a fixed literal rather than a string resource, so it reads the
            // same in every locale.
            AppText.Text("\ud83c\udfaf \u00c9TAPE 1 / 1", b_2.k(ModifierCompanion.INSTANCE, 10, 4), ColorPalette.primary, packIntBits, null, bold, null, ScreenComposables.packIntBits(1), null, 0L, 0, false, 0, 0, null, composer, 12783030, 0, 130896);
        } else {
            // Leaves the content emitted on the previous pass in place instead of emitting it
            // again.
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Draws a focus-target icon, 14 in size and tinted primary. Its vector is built on the first
     * call and reused from DiagnosticHelpers.centerFocusIcon after that.
     */
    static UnitResult renderFocusIcon(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            VectorIcon imageVector = DiagnosticHelpers.centerFocusIcon;
            // The icon is built once and then cached.
            if (imageVector == null) {
                // The path coordinates below are in a 24 by 24 viewport.
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.CenterFocusStrong", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = IconSizeConstants.DEFAULT;
                SolidColorBrush solidColorBrush = new SolidColorBrush(AppColors.fillColor);
                // Outer circle of radius 5 centred at (12, 12). It starts at (17, 12) and passes
                // through (12, 7), (7, 12) and (12, 17).
                PathCommands pathBuilder = PathStarts.startAt(17.0f, 12.0f);
                pathBuilder.curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f);
                pathBuilder.reflectiveCurveToRelative(-5.0f, 2.24f, -5.0f, 5.0f);
                pathBuilder.reflectiveCurveToRelative(2.24f, 5.0f, 5.0f, 5.0f);
                pathBuilder.reflectiveCurveToRelative(5.0f, -2.24f, 5.0f, -5.0f);
                pathBuilder.close();
                // Inner circle of radius 3 around the same centre. It is traced in the opposite
                // direction to the outer one, so the windings cancel inside it and the result is a
                // ring 2 units wide.
                pathBuilder.moveTo(12.0f, 15.0f);
                pathBuilder.curveToRelative(-1.65f, 0.0f, -3.0f, -1.35f, -3.0f, -3.0f);
                pathBuilder.reflectiveCurveToRelative(1.35f, -3.0f, 3.0f, -3.0f);
                pathBuilder.reflectiveCurveToRelative(3.0f, 1.35f, 3.0f, 3.0f);
                pathBuilder.reflectiveCurveToRelative(-1.35f, 3.0f, -3.0f, 3.0f);
                pathBuilder.close();
                // Four L-shaped corner marks, each 2 units thick with a rounded outer corner. Each
                // arm runs from the corner at 3 or 21 to 9 or 15 along both edges.
                pathBuilder.moveTo(5.0f, 15.0f);
                pathBuilder.lineTo(3.0f, 15.0f);
                pathBuilder.verticalLineToRelative(4.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(4.0f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.lineTo(5.0f, 19.0f);
                pathBuilder.verticalLineToRelative(-4.0f);
                pathBuilder.close();
                pathBuilder.moveTo(5.0f, 5.0f);
                pathBuilder.horizontalLineToRelative(4.0f);
                pathBuilder.lineTo(9.0f, 3.0f);
                pathBuilder.lineTo(5.0f, 3.0f);
                pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                pathBuilder.verticalLineToRelative(4.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.lineTo(5.0f, 5.0f);
                pathBuilder.close();
                pathBuilder.moveTo(19.0f, 3.0f);
                pathBuilder.horizontalLineToRelative(-4.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(4.0f);
                pathBuilder.verticalLineToRelative(4.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.lineTo(21.0f, 5.0f);
                pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder.close();
                pathBuilder.moveTo(19.0f, 19.0f);
                pathBuilder.horizontalLineToRelative(-4.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(4.0f);
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.verticalLineToRelative(-4.0f);
                pathBuilder.horizontalLineToRelative(-2.0f);
                pathBuilder.verticalLineToRelative(4.0f);
                pathBuilder.close();
                // Only after this call are the path nodes part of the image. Building before it
                // would give an empty icon.
                ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, 0, solidColorBrush);
                imageVector = imageVectorBuilder.build();
                // Stored in a static field, so every later composition, from any screen, reuses
                // this one instance.
                DiagnosticHelpers.centerFocusIcon = imageVector;
            }
            long tint = ColorPalette.primary;
            AppIcon.Icon(imageVector, null, c_2.m(ModifierCompanion.INSTANCE, 14), tint, composer, 3504, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Draws the icon returned by DiagnosticUiHelpers.getBuildIcon, tinted secondary, at the same
     * 14 size as the other icons here.
     */
    static UnitResult renderCarIcon(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppIcon.Icon(DiagnosticUiHelpers.getBuildIcon(), null, c_2.m(ModifierCompanion.INSTANCE, 14), ColorPalette.secondary, composer, 3504, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Draws the icon returned by AppUtils.getPsychologyIcon, tinted tertiary, at the same 14 size.
     */
    static UnitResult renderGarageIcon(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppIcon.Icon(AppUtils.getPsychologyIcon(), null, c_2.m(ModifierCompanion.INSTANCE, 14), ColorPalette.tertiary, composer, 3504, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Draws a bag icon built on the first call and cached in CriticalSection.shoppingBagIcon. The
     * tint comes from VehicleColors.accent rather than ColorPalette, so palette changes do not
     * reach it.
     */
    static UnitResult renderBagIcon(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            VectorIcon imageVector = CriticalSection.shoppingBagIcon;
            // The icon is built once and then cached.
            if (imageVector == null) {
                // The same 24 by 24 viewport as the focus icon.
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.ShoppingBag", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = IconSizeConstants.DEFAULT;
                SolidColorBrush solidColorBrush = new SolidColorBrush(AppColors.fillColor);
                PathCommands pathBuilder = new PathCommands(1, (byte) 0);
                // Outer outline of the bag. The body spans x 4..20 and y 6..22 with 2-unit rounded
                // corners, and the handle arc rises from (16, 6) to (12, 2) and back down to (8,
                // 6).
                pathBuilder.moveTo(18.0f, 6.0f);
                pathBuilder.horizontalLineToRelative(-2.0f);
                pathBuilder.curveToRelative(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f);
                pathBuilder.reflectiveCurveTo(8.0f, 3.79f, 8.0f, 6.0f);
                pathBuilder.horizontalLineTo(6.0f);
                pathBuilder.curveTo(4.9f, 6.0f, 4.0f, 6.9f, 4.0f, 8.0f);
                pathBuilder.verticalLineToRelative(12.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(12.0f);
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.verticalLineTo(8.0f);
                pathBuilder.curveTo(20.0f, 6.9f, 19.1f, 6.0f, 18.0f, 6.0f);
                pathBuilder.close();
                // The opening under the handle, a half-disc of radius 2 centred at (12, 6). It is
                // wound opposite to the outline so it stays empty.
                pathBuilder.moveTo(12.0f, 4.0f);
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(-4.0f);
                pathBuilder.curveTo(10.0f, 4.9f, 10.9f, 4.0f, 12.0f, 4.0f);
                pathBuilder.close();
                // Inner cutout spanning x 6..18 and y 8..20, wound opposite to the outer outline.
                // This leaves a wall 2 units thick. The two notches dipping to y 10 at x 8..10 and
                // 14..16 leave the handle ends attached to the body.
                pathBuilder.moveTo(18.0f, 20.0f);
                pathBuilder.horizontalLineTo(6.0f);
                pathBuilder.verticalLineTo(8.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                pathBuilder.reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f);
                pathBuilder.verticalLineTo(8.0f);
                pathBuilder.horizontalLineToRelative(4.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                pathBuilder.reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f);
                pathBuilder.verticalLineTo(8.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.verticalLineTo(20.0f);
                pathBuilder.close();
                ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, 0, solidColorBrush);
                imageVector = imageVectorBuilder.build();
                CriticalSection.shoppingBagIcon = imageVector;
            }
            long tint = VehicleColors.accent;
            AppIcon.Icon(imageVector, null, c_2.m(ModifierCompanion.INSTANCE, 14), tint, composer, 3504, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderNoTitleHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // The text is looked up from resources on each composition, so it follows the current
            // locale. The same holds for every stringResource call below.
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_enter_without_title, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderNoBodyHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_enter_without_body, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Draws the back arrow icon from StringResources.getBackIcon.
     */
    static UnitResult renderBackButton(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Unlike the other icons in this class, this one passes a content description from a
            // resource instead of null, so it carries a spoken label.
            AppIcon.Icon(StringResources.getBackIcon(), StringResources.stringResource(R.string.add_vehicle_back, 0, composer), null, 0L, composer, 0, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderBrandHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_brand_hint, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderBrandFreeEntry(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Shown in the subtle palette colour at size 14, where most labels here pass 0L for
            // both colour and size.
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_brand_free_entry, 0, composer), null, ColorPalette.subtle, ScreenComposables.packIntBits(14), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderModelLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Fixed literal rather than a resource, like the year and brand labels. It does not
            // change with the locale.
            AppText.Text("Mod\u00e8le", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderModelHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_model_hint, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderYearLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Fixed literal, so it does not change with the locale.
            AppText.Text("Ann\u00e9e", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderYearHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_year_hint, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderEngineRefHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_engine_ref, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderEcuHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_ecu_hint, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderMileageLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_mileage_label, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderMileageHint(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Passes 13 where plain labels pass 0L. The same 13 is used by the VIN, catalogue and
            // other-brand hints, so they stay one size.
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_mileage_hint, 0, composer), null, 0L, ScreenComposables.packIntBits(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderNotesLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_notes_label, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderChassisLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_chassis_label, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderIdentifiedFromVin(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Primary colour at size 13 distinguishes this note from the plain 13-size hints.
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_identified_from_vin, 0, composer), null, ColorPalette.primary, ScreenComposables.packIntBits(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderVinWhere(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_vin_where, 0, composer), null, 0L, ScreenComposables.packIntBits(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderPlateLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_plate_label, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderCatalogUnavailable(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_catalog_unavailable, 0, composer), null, 0L, ScreenComposables.packIntBits(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderOtherBrand(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.add_vehicle_other_brand, 0, composer), null, 0L, ScreenComposables.packIntBits(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderMarkLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Fixed literal, so it does not change with the locale.
            AppText.Text("Marque", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderDetailPlateLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.vehicle_detail_plate_label, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderDetailVinLabel(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.vehicle_detail_vin_label, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    static UnitResult renderDetailVinHelp(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Size 11 is the smallest text in this class.
            AppText.Text(StringResources.stringResource(R.string.vehicle_detail_vin_help, 0, composer), null, 0L, ScreenComposables.packIntBits(11), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Also drawn for any id outside 0..28, because it sits on the default branch of invoke.
     */
    static UnitResult renderQrDialogTitle(int i, Composer composer) {
        if ((i & 11) != 2 || !composer.getSkipping()) {
            AppText.Text(StringResources.stringResource(R.string.vehicle_detail_qr_dialog_title, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
