/*
 * Re-renders the buying assessment summary. It captures the model, color, label and callback given
 * to AssessmentComposables.Companion.AssessmentSummary, and each invoke with a Composer repeats
 * that call with the same captured arguments.
 */
package app.buying;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.buying.ui.AssessmentComposables;

import com.nordedex.congo.data.model.BuyingAssessmentModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BuyingAssessmentComposable implements Function2<Composer, Integer, Unit> {
    public final BuyingAssessmentModel model;
    public final long color;
    public final String label;
    public final Function0<Unit> state;
    /**
     * Changed flags of the captured call. On each invoke the low bit is set and the result is
     * passed through updateChangedFlags before it reaches the summary.
     */
    public final int changed;

    public BuyingAssessmentComposable(BuyingAssessmentModel model, long color, String label, Function0<Unit> state, int changed) {
        this.model = model;
        this.color = color;
        this.label = label;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer obj2) {
        obj2.intValue();
        AssessmentComposables.Companion.AssessmentSummary(this.model, this.color, this.label, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
