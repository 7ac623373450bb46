/*
 * Composable content selected by kind that renders one toggle element from the isActive flag: a
 * favourite star with label and tint, a check icon shown only when active, a switch, or one of two
 * French labels. Each branch first tests the changed flags and skips its group when nothing
 * changed and the composer allows skipping. The inactive star's vector icon is shared through
 * UiHelpers.starOutline.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import app.helpers.AppHelpers;
import app.result.UiHelpers;
import app.ui5.DiagnosticUiHelpers;
import base.EmptyResult;
import com.nordedex.congo.R;
import drawing.AppColors;
import drawing.ColorFactory;
import drawing.SolidColorBrush;
import functions.TwoArgFunction;
import modifiers.ModifierCompanion;
import paths.PathRecorder;
import theme.ColorPalette;
import uikit.AppIcon;
import uikit.TextComposables;
import uikit.ToggleSwitch;
import vectors.IconSizeConstants;
import vectors.VectorIcon;
import vectors.VectorIconBuilder;

public final class ToggleContentRenderer implements TwoArgFunction {
    public final int kind;
    public final boolean isActive;

    /**
     * Arguments are isActive first and kind second.
     */
    public ToggleContentRenderer(boolean z, int i) {
        this.kind = i;
        this.isActive = z;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        Composer composer1 = (Composer) composer;
        switch (i) {
            case 0:
                // Skip test: changed flags masked with 11 equal to 2 plus a skipping composer skip
                // the group, e.g. changed 2 gives 2 and may skip, changed 6 gives 2 as well,
                // changed 3 gives 3 and always renders.
                if ((((Number) changed).intValue() & 11) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                    return EmptyResult.INSTANCE;
                } else {
                    VectorIcon starOutlineIcon;
                    // Active uses the shared filled star; inactive uses the outlined one.
                    if (isActive) {
                        starOutlineIcon = DiagnosticUiHelpers.getStarIcon();
                    } else {
                        // the outlined star is built on first use and cached
                        starOutlineIcon = UiHelpers.starOutline;
                        if (starOutlineIcon == null) {
                            // The four 24.0F sizes match the 0 to 24 range that the path
                            // coordinates below stay within.
                            VectorIconBuilder builder = new VectorIconBuilder("Outlined.StarOutline", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = IconSizeConstants.DEFAULT_FILL_TYPE;
                            SolidColorBrush brush = new SolidColorBrush(AppColors.DEFAULT_COLOR);
                            PathRecorder path = new PathRecorder(1, (byte) 0);
                            // First subpath: the outer star, mixing absolute lineTo and relative
                            // lineToRelative steps; e.g. lineToRelative(-7.19, -0.62) from (22,
                            // 9.24) ends at (14.81, 8.62), and the last lineTo returns to (22,
                            // 9.24) before close.
                            path.moveTo(22.0F, 9.24F);
                            path.lineToRelative(-7.19F, -0.62F);
                            path.lineTo(12.0F, 2.0F);
                            path.lineTo(9.19F, 8.63F);
                            path.lineTo(2.0F, 9.24F);
                            path.lineToRelative(5.46F, 4.73F);
                            path.lineTo(5.82F, 21.0F);
                            path.lineTo(12.0F, 17.27F);
                            path.lineTo(18.18F, 21.0F);
                            path.lineToRelative(-1.63F, -7.03F);
                            path.lineTo(22.0F, 9.24F);
                            path.close();
                            // Second subpath: a smaller star inside the first, also closed at its
                            // start point (12, 15.4).
                            path.moveTo(12.0F, 15.4F);
                            path.lineToRelative(-3.76F, 2.27F);
                            path.lineToRelative(1.0F, -4.28F);
                            path.lineToRelative(-3.32F, -2.88F);
                            path.lineToRelative(4.38F, -0.38F);
                            path.lineTo(12.0F, 6.1F);
                            path.lineToRelative(1.71F, 4.04F);
                            path.lineToRelative(4.38F, 0.38F);
                            path.lineToRelative(-3.32F, 2.88F);
                            path.lineToRelative(1.0F, 4.28F);
                            path.lineTo(12.0F, 15.4F);
                            path.close();
                            // The recorded nodes become one path filled with a solid brush of
                            // AppColors.DEFAULT_COLOR; the built icon is stored so later inactive
                            // calls pass over this block.
                            VectorIconBuilder.addPath(builder, path.nodes, 0, brush);
                            starOutlineIcon = builder.build();
                            UiHelpers.starOutline = starOutlineIcon;
                        }
                    }
                    // The text passed with the icon is the remove-favourite string when active and
                    // the mark-favourite string otherwise.
                    String string = isActive
                            ? com.google.android.gms.internal.mlkit_common.a_2.g(composer1, -630089143, R.string.scan_remove_favorite, composer1, 0)
                            : com.google.android.gms.internal.mlkit_common.a_2.g(composer1, -629990997, R.string.scan_mark_favorite, composer1, 0);
                    // Active stars are tinted ColorPalette.HIGHLIGHT, inactive ones
                    // ColorPalette.MUTED.
                    long colorPurple = isActive ? ColorPalette.HIGHLIGHT : ColorPalette.MUTED;
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    AppIcon.draw(starOutlineIcon, string, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 20), colorPurple, composer1, 384, 0);
                    return EmptyResult.INSTANCE;
                }
            case 1:
                if ((((Number) changed).intValue() & 11) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                    return EmptyResult.INSTANCE;
                } else {
                    // The check icon is drawn only when active; when inactive this branch emits
                    // nothing.
                    if (isActive) {
                        AppIcon.draw(AppHelpers.getCheckIcon(), (String) null, androidx.compose.foundation.layout.c_2.m(ModifierCompanion.INSTANCE, 22), ColorFactory.fromArgb(4281236786L), composer1, 3504, 0);
                        return EmptyResult.INSTANCE;
                    }
                    return EmptyResult.INSTANCE;
                }
            case 2:
                if ((((Number) changed).intValue() & 11) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                    return EmptyResult.INSTANCE;
                } else {
                    // Kinds 2, 3 and 4 all render the same switch showing isActive.
                    ToggleSwitch.INSTANCE.render(isActive, composer1, 0);
                    return EmptyResult.INSTANCE;
                }
            case 3:
                if ((((Number) changed).intValue() & 11) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                    return EmptyResult.INSTANCE;
                } else {
                    ToggleSwitch.INSTANCE.render(isActive, composer1, 0);
                    return EmptyResult.INSTANCE;
                }
            case 4:
                if ((((Number) changed).intValue() & 11) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                    return EmptyResult.INSTANCE;
                } else {
                    ToggleSwitch.INSTANCE.render(isActive, composer1, 0);
                    return EmptyResult.INSTANCE;
                }
            default:
                if ((((Number) changed).intValue() & 11) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                    return EmptyResult.INSTANCE;
                } else {
                    // Any kind from 5 up, or negative, shows a text: Main d'œuvre when active, the
                    // brake-pad part example otherwise.
                    TextComposables.text(isActive ? "Main d'œuvre" : "Pièce (ex. plaquettes de frein avant)", null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, composer1, 0, 0, 131070);
                    return EmptyResult.INSTANCE;
                }
        }
    }
}
