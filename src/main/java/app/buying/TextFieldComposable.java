/*
 * Despite its name, re-renders an information row. It captures the text, three colors and the
 * highlight flag of an AssessmentComposables.InfoRow call, and repeats that call each time it is
 * invoked with a Composer.
 */
package app.buying;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.buying.ui.AssessmentComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposable implements Function2 {
    public final String text;
    public final long color;
    public final long containerColor;
    public final long contentColor;
    public final boolean highlighted;
    /**
     * On each call, changed gets its low bit set and passes through updateChangedFlags; defaults
     * is passed on as stored.
     */
    public final int changed;
    public final int defaults;

    public TextFieldComposable(String text, long color, long containerColor, long contentColor, boolean highlighted, int changed, int defaults) {
        this.text = text;
        this.color = color;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.highlighted = highlighted;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        AssessmentComposables.InfoRow(this.text, this.color, this.containerColor, this.contentColor, this.highlighted, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
