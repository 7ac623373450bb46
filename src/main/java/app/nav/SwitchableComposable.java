/*
 * Composable body with two shared instances: variant 0 shows the about screen, and any other
 * variant shows a title bar drawn with the accent colour.
 */
package app.nav;

import about.AboutScreens;

import androidx.compose.runtime.Composer;

import icons.AppIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shared.StringResources;

import theme.ColorPalette;

public final class SwitchableComposable implements Function2 {
    /**
     * altInstance is variant 1 and contentInstance is variant 0, so the names do not follow the
     * numbers. ComposableSingletons and PreviewComposables pick these instances by name.
     */
    public static final SwitchableComposable altInstance = new SwitchableComposable(1);
    public static final SwitchableComposable contentInstance = new SwitchableComposable(0);
    public final int variant;

    public SwitchableComposable(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) composer;
                if ((((Number) changed).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    AboutScreens.showAboutScreen(composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                if ((((Number) changed).intValue() & 11) != 2 || !composer3.getSkipping()) {
                    // The title comes from StringResources.getBackTitle, and the literal "Retour"
                    // goes in the second slot. 3120 and 4 are passed as the trailing int
                    // arguments.
                    AppIcon.showTitleBar(StringResources.getBackTitle(), "Retour", null, ColorPalette.accent, composer3, 3120, 4);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
