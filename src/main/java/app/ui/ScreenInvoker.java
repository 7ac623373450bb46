/*
 * Two-argument function that re-invokes one parameterless composable with a given composer: kind
 * selects among seventeen screens and notices, and the stored changedFlags, with bit 0 set, become
 * their flags argument. The second argument, a boxed Integer, is only checked for null and
 * otherwise ignored; the result is always Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.admin.AdminScreensKt;
import app.buying.BuyingAssistantScreens;
import app.buying.ui.AssessmentComposables;
import app.delegate.ScreenComposables;
import app.diagnostic.ui.DiagnosticHelpers;
import app.nav.VehicleScreens;
import app.result.UiHelpers;
import app.util.AppUtils;
import app.vehicle2.AddVehicleScreenKt;
import kotlin.Unit;
import functions.TwoArgFunction;
import resources.StringResources;
import share.ShareUiHelpers;

public final class ScreenInvoker implements TwoArgFunction {
    public final int kind;
    /**
     * Flags recorded when the function was created; each call passes them on rather than the
     * incoming value.
     */
    public final int changedFlags;

    /**
     * Arguments are flags first and kind second, the reverse of the field order; swapping them
     * would select a different composable.
     */
    public ScreenInvoker(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // i | 1 sets the lowest bit before updateChangedFlags, e.g. stored flags 6 give 7 and 1
        // stays 1.
        int i = changedFlags;
        int i2 = kind;
        // The casts fail with ClassCastException if the caller passes anything but a Composer and
        // an Integer.
        Composer composer1 = (Composer) composer;
        Integer changedFlagsInt = (Integer) changed;
        switch (i2) {
            // Cases 0 to 15 differ only in which composable they call; each receives the same
            // composer and derived flags.
            case 0:
                // The int value is discarded; unboxing makes a null changed argument throw
                // NullPointerException before the composable runs.
                changedFlagsInt.intValue();
                DiagnosticHelpers.LiveReadingNote(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 1:
                changedFlagsInt.intValue();
                ScreenComposables.LoadingState(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 2:
                // getClass does the same null check as intValue in the other cases.
                changedFlagsInt.getClass();
                ShareUiHelpers.soldVehicleNotice(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 3:
                changedFlagsInt.intValue();
                AdminScreensKt.UserManagementScreen(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 4:
                changedFlagsInt.intValue();
                StringResources.Render(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 5:
                changedFlagsInt.intValue();
                UiHelpers.AssistantWritingIndicator(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 6:
                changedFlagsInt.intValue();
                AddVehicleScreenKt.AddVehicleIntro(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 7:
                changedFlagsInt.intValue();
                AddVehicleScreenKt.HowToStartLabel(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 8:
                changedFlagsInt.intValue();
                AddVehicleScreenKt.FeatureList(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 9:
                changedFlagsInt.intValue();
                AssessmentComposables.showUnrecognizedDeviceNotice(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 10:
                changedFlagsInt.intValue();
                BuyingAssistantScreens.reportPreviewCard(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 11:
                changedFlagsInt.intValue();
                BuyingAssistantScreens.noticeCard(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 12:
                changedFlagsInt.intValue();
                BuyingAssistantScreens.stepsCard(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 13:
                changedFlagsInt.intValue();
                BuyingAssistantScreens.introCard(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 14:
                changedFlagsInt.intValue();
                AssessmentComposables.showOfflineBanner(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 15:
                changedFlagsInt.getClass();
                VehicleScreens.RedirectingScreen(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            // Any kind outside 0 to 15, negative included, shows the about screen.
            default:
                changedFlagsInt.intValue();
                AppUtils.showAboutScreen(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
