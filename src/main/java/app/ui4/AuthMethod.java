/*
 * Function2 that calls BackButton.ProgressIndicator again with the captured width, height and
 * modifier, given a Composer and an Integer, and returns Unit. Bit 0 of the stored changed flags
 * is set before RecomposeScopeImplKt.updateChangedFlags processes them. The Integer is unboxed but
 * its value is unused.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.transition.BackButton;

public final class AuthMethod implements kotlin.jvm.functions.Function2 {
    public final int width;
    public final int height;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;

    public AuthMethod(int width, int height, androidx.compose.ui.Modifier modifier, int changed) {
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        Composer composer = (Composer)v1;
        ((Integer)v2).intValue();
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BackButton.ProgressIndicator(this.width, this.height, this.modifier, composer, newChanged);
        return kotlin.Unit.INSTANCE;
    }
}
