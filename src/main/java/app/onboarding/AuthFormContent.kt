/*
 * Restart lambda that redraws AuthForm with the captured mode, email, password, change callbacks,
 * enabled flag, colors and focus manager, using the Composer it is invoked with.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import fields.AuthForm
import app.ui.VehicleScreenActions

class AuthFormContent(
    private val mode: AuthMode,
    private val email: String,
    private val password: String,
    private val onEmailChange: (String) -> Unit,
    private val onPasswordChange: (String) -> Unit,
    private val enabled: Boolean,
    private val colors: LoginMode?,
    private val focusManager: VehicleScreenActions?,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        AuthForm(
            mode,
            email,
            password,
            onEmailChange,
            onPasswordChange,
            enabled,
            colors,
            focusManager,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
