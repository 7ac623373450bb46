/*
 * Draws the certification screen. With a nonzero kind, invoke builds a scaffold titled by
 * certificationLambdaA and passes as its third slot a remembered copy of this class with kind 0.
 * That kind-0 copy draws an ActionButton bound to the NavigateAction, with the back-arrow lambda
 * as its content. Both paths honour the Compose skip check before drawing.
 */
package app.certification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.nav.NavigateAction;

import colors.ColorPalette;

import functions.Lambda2;

import lang.UnitValue;

import colors.AppColors;

import ui.ActionButton;
import ui.ScreenScaffold;

public final class CertificationScreenLambda implements Lambda2 {
    public final int kind;
    /**
     * The action handed to the button, and also copied into the kind-0 lambda created by the
     * top-bar path.
     */
    public final NavigateAction viewModel;

    public CertificationScreenLambda(NavigateAction viewModel, int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any nonzero kind takes the top-bar path, not only 1.
        if (kind != 0) {
            return this.invokeTopBar(p1, p2);
        }
        Composer composer = (Composer) p1;
        if ((((Number) p2).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposableLambda content = CertificationComposables.certificationLambdaB;
            // The NavigateAction is the button's first argument, and certificationLambdaB (the
            // back icon) is its content.
            ActionButton.Button(this.viewModel, null, false, null, null, content, composer, 196608, 30);
        }
        return UnitValue.INSTANCE;
    }

    private Object invokeTopBar(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        if ((((Number) p2).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposableLambda content = CertificationComposables.certificationLambdaA;
            // Remembering keeps the same kind-0 lambda across recompositions instead of allocating
            // a new one each pass. It shares this instance's NavigateAction.
            ComposableLambda fab = ComposableLambdaKt.rememberComposableLambda(-1205205821, true, new CertificationScreenLambda(this.viewModel, 0), composer, 54);
            // The button colors use the palette's primary color and the app background for the
            // other two color arguments.
            ScreenScaffold.scaffold(content, null, fab, null, null, ActionButton.buttonColors(ColorPalette.primary, AppColors.background, AppColors.background, composer, 3462, 18), composer, 390, 90);
        }
        return UnitValue.INSTANCE;
    }
}
