/*
 * Restart body for ComposableFunctions.VinPanel, which ignores the incoming integer and calls
 * VinPanel again with the stored title, icon and enabled values.
 */
package app.vin;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class VinPanelContent implements e_2 {
    public final int titleRes;
    public final int iconRes;
    public final boolean enabled;
    public final int flags;

    /**
     * The constructor takes enabled first, while VinPanel takes it third.
     */
    public VinPanelContent(boolean enabled, int titleRes, int iconRes, int flags) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        ((Integer) obj2).intValue();
        // flags | 1 sets the lowest bit before updateChangedFlags adjusts the stored flags for
        // this rerun.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ComposableFunctions.VinPanel(this.titleRes, this.iconRes, this.enabled, (Composer) composer, iUpdateChangedFlags);
        return o_2.a;
    }
}
