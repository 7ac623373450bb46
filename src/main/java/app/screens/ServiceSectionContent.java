/*
 * Restarts one of four composables with its saved argument and changed flags, chosen by kind, as
 * the two-argument content a composer calls back. Kind 0 reruns the error text, 1 the risk level
 * label, 2 the typing dot and any other value the progress stepper. The second argument is only
 * touched so that a null value fails before the call.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ads.ScreenComposables;

import app.admin.AdminScreensKt;

import app.buying.BuyingAssistantScreensKt;

import app.result.UiHelpers;

import functions.ContentFunction2;

import core.UnitValue;

public final class ServiceSectionContent implements ContentFunction2 {
    public final int kind;
    public final int arg;
    public final int changedFlags;

    /**
     * The parameter order differs from the field order, with kind last after the argument and
     * flags.
     */
    public ServiceSectionContent(int arg, int changedFlags, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.changedFlags = changedFlags;
    }

    @Override // functions.ContentFunction2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (kind) {
            case 0:
                int arg = this.arg;
                num.getClass();
                // OR-ing 1 into the saved flags before updateChangedFlags follows the Compose
                // restart convention, so the composable runs again instead of being skipped.
                ScreenComposables.ErrorText(arg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer);
                break;
            case 1:
                int arg2 = this.arg;
                num.intValue();
                AdminScreensKt.RiskLevelLabel(arg2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer);
                break;
            case 2:
                int arg3 = this.arg;
                num.intValue();
                UiHelpers.TypingDot(arg3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer);
                break;
            default:
                int arg4 = this.arg;
                num.getClass();
                BuyingAssistantScreensKt.ProgressStepper(arg4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
