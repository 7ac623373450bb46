/*
 * Effect that decides which onboarding prompt flag to raise. When acquisition is required and not
 * suppressed, a guest who has not yet been asked gets showAcquisition set; otherwise the
 * notification prompt is raised if it was never done and the API level is at least 33. When
 * acquisition is not required or is suppressed, both flags are cleared. create copies the captured
 * values, and invoke runs the copy straight through without suspending.
 */
package app.onboarding;

import android.os.Build;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.diagnostic.ui.DiagnosticHelpers;
import app.storage.AppPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PermissionPromptEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState showAcquisition;
    public final MutableState showNotifPrompt;
    public final AppPreferences preferences;
    public final AuthViewModel viewModel;
    public final State suppressed;
    public final boolean requireAcquisition;

    public PermissionPromptEffect(boolean requireAcquisition, AuthViewModel viewModel, AppPreferences preferences, State suppressed, MutableState showAcquisition, MutableState showNotifPrompt, Continuation continuation) {
        super(2, continuation);
        this.requireAcquisition = requireAcquisition;
        this.viewModel = viewModel;
        this.preferences = preferences;
        this.suppressed = suppressed;
        this.showAcquisition = showAcquisition;
        this.showNotifPrompt = showNotifPrompt;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        AppPreferences appPreferences = this.preferences;
        PermissionPromptEffect permissionPromptEffect = new PermissionPromptEffect(this.requireAcquisition, this.viewModel, appPreferences, this.suppressed, this.showAcquisition, this.showNotifPrompt, completion);
        return permissionPromptEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PermissionPromptEffect effect = (PermissionPromptEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        DiagnosticHelpers.throwIfFailed(obj);
        // Example: required true, suppressed false, guest session, acquisition_asked false skips
        // the inner branch and sets showAcquisition.
        if (this.requireAcquisition && !((Boolean) this.suppressed.getValue()).booleanValue()) {
            boolean isLoggedIn = !this.viewModel.authRepository.isGuestSession();
            AppPreferences appPreferences = this.preferences;
            // A signed-in user, or a guest already asked, moves on to the notification check; both
            // preference flags default to false when absent.
            if (isLoggedIn || appPreferences.prefs.getBoolean("acquisition_asked", false)) {
                if (!appPreferences.prefs.getBoolean("notif_prompt_done", false) && Build.VERSION.SDK_INT >= 33) {
                    this.showNotifPrompt.setValue(Boolean.TRUE);
                }
                // Returns without touching showAcquisition, and leaves showNotifPrompt as it was
                // when the check fails, so earlier values stay.
                return Unit.INSTANCE;
            }
            this.showAcquisition.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        Boolean hidden = Boolean.FALSE;
        this.showAcquisition.setValue(hidden);
        this.showNotifPrompt.setValue(hidden);
        return Unit.INSTANCE;
    }
}
