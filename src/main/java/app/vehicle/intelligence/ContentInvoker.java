/*
 * Calls FeedbackSection.SubmitReportDialog again, with the arguments captured at construction,
 * each time it is invoked with a Composer.
 */
package app.vehicle.intelligence;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.TopicSubmitHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    public final ScreenState model;
    public final TopicSubmitHandler submitHandler;
    public final int startIndex;
    public final int endIndex;
    public final boolean isSelected;
    public final String subtitle;
    /**
     * Holds the caller's change flags; invoke sets their lowest bit before passing them through
     * RecomposeScopeImplKt.updateChangedFlags.
     */
    public final int changedFlags;

    public ContentInvoker(ScreenState screenState, TopicSubmitHandler topicSubmitHandler, int startIndex, int endIndex, boolean isSelected, String subtitle, int changedFlags) {
        this.model = screenState;
        this.submitHandler = topicSubmitHandler;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.isSelected = isSelected;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Example: changedFlags 6 becomes 6 | 1 = 7 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FeedbackSection.SubmitReportDialog(this.model, this.submitHandler, this.startIndex, this.endIndex, this.isSelected, this.subtitle, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
