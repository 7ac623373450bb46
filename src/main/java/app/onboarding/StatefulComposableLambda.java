/*
 * Restart callback that redraws IconCache.StatefulDialog with the arguments captured at its last
 * call. Compose invokes it with a Composer; the second argument is not read.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.work2.IconCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatefulComposableLambda implements Function2 {
    public final boolean enabled;
    public final boolean showCancel;
    public final String title;
    public final a1.e_2 modifier;
    public final DialogCallback onConfirm;
    public final DialogCallback onCancel;
    public final DialogContent colors;
    public final DialogContent typography;
    /**
     * Changed flags from the original call, reused on every restart.
     */
    public final int changed;

    public StatefulComposableLambda(boolean enabled, String title, boolean showCancel, a1.e_2 modifier, DialogCallback onConfirm, DialogCallback onCancel, DialogContent colors, DialogContent typography, int changed) {
        this.enabled = enabled;
        this.title = title;
        this.showCancel = showCancel;
        this.modifier = modifier;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.colors = colors;
        this.typography = typography;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Sets the lowest bit on the saved flags and passes them through updateChangedFlags before
        // handing them, with the composer, to the dialog.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        IconCache.StatefulDialog(this.enabled, this.title, this.showCancel, this.modifier, this.onConfirm, this.onCancel, this.colors, this.typography, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
