/*
 * Captures the arguments of BrandHeader.show so it can be called again later with a Composer.
 * invoke passes the stored modifier, minimum width, logo and tagline flags and defaults value
 * unchanged. The changed flags get bit 0 set and go through updateChangedFlags first. The Integer
 * argument is unboxed and ignored, and nh.o_2.a is returned.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableFunctions implements bi.e_2 {
    public final boolean showLogo;
    public final boolean showTagline;
    public final x1.o_2 modifier;
    public final float endorsementMinWidth;
    public final int changed;
    public final int defaults;

    public ComposableFunctions(x1.o_2 modifier, float endorsementMinWidth, boolean showLogo, boolean showTagline, int changed, int defaults) {
        this.modifier = modifier;
        this.endorsementMinWidth = endorsementMinWidth;
        this.showLogo = showLogo;
        this.showTagline = showTagline;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int invalidationIfApplicable = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BrandHeader.show(modifier, endorsementMinWidth, showLogo, showTagline, composer, invalidationIfApplicable, defaults);
        return nh.o_2.a;
    }
}
