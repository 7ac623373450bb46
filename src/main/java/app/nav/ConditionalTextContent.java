/*
 * Composable body that shows an assistant panel with the given text and a form-fill handler when
 * visible, and emits nothing otherwise.
 */
package app.nav;

import androidx.compose.runtime.Composer;

import com.google.gson.Gson;

import app.result.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavHostController;

public final class ConditionalTextContent implements Function2 {
    public final boolean $visibility;
    public final String $text;
    public final Gson $onAction;
    public final NavHostController $navigationManager;

    public ConditionalTextContent(boolean visible, String text, Gson onClick, NavHostController navigator) {
        this.$visibility = visible;
        this.$text = text;
        this.$onAction = onClick;
        this.$navigationManager = navigator;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        Composer composer2 = (Composer) composer;
        // This is the Compose skip check: when the low flag bits of force equal 2 and the composer
        // is skipping, the whole group is skipped. For example, force 2 gives 2 & 11 = 2, so the
        // group skips if allowed; force 3 gives 3, so the panel is drawn.
        if ((((Number) force).intValue() & 11) != 2 || !composer2.getSkipping()) {
            if (this.$visibility) {
                String text = this.$text;
                // A null text is shown as an empty string. $onAction is the Gson instance handed
                // to FormFillHandler variant 0.
                UiHelpers.AssistantPanel(text == null ? "" : text, new FormFillHandler(this.$onAction, this.$navigationManager, 0), null, composer2, 54);
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
