/*
 * Holds ready-made button content lambdas, each typed as a composable extension on RowScope, so a
 * Button or TextButton content slot can take one directly. Each lambda draws one Text label. Most
 * labels come from string resources through stringResource, which resolves during composition, and
 * a few are literal text. Some set a weight, pass 16 through ScreenComposables.packIntBits as the
 * font size, or pick a colour from AppColors or ColorPalette. As vals on an object, each lambda is
 * built once and shared by every call site, with no state or call order between them.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import u1.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import app.graphics.AppColors
import app.graphics.linkText
import app.graphics.withAlpha
import app.theme.ColorPalette
import app.delegate.ScreenComposables

import com.nordedex.congo.R

/**
 * Content lambdas for the label slot of Button and TextButton call sites.
 */
internal object OnboardingButtons {
    /** Continue button with bold label. */
    val continueButton: @Composable RowScope.() -> Unit = {
        Text("Continuer", fontWeight = FontWeight.Bold)
    }

    /**
     * Literal skip label that leaves size and weight at the Text defaults, unlike the bold literal
     * continue label above.
     */
    val skipTextButton: @Composable RowScope.() -> Unit = {
        Text("Passer")
    }

    /** Confirm OTP, 16 font size. */
    val confirmOtpButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.auth_otp_confirm),
            fontSize = ScreenComposables.packIntBits(16),
            fontWeight = FontWeight.Normal,
        )
    }

    /** Send OTP code. */
    val sendOtpButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.auth_otp_send),
            fontSize = ScreenComposables.packIntBits(16),
            fontWeight = FontWeight.Normal,
        )
    }

    /** "Already have an account" text button, label at 90% alpha. */
    val alreadyHaveAccountButton: @Composable RowScope.() -> Unit = {
        Text(
            "J'ai déjà un compte",
            color = AppColors.withAlpha(0.9f, AppColors.linkText),
            fontWeight = FontWeight.Medium,
        )
    }

    /** Onboarding skip, 16 font size. */
    val onboardingSkipButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.onboarding_skip),
            fontSize = ScreenComposables.packIntBits(16),
        )
    }

    /**
     * Start label styled like the skip and next labels: size from packIntBits(16), default weight.
     */
    val onboardingStartButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.onboarding_start),
            fontSize = ScreenComposables.packIntBits(16),
        )
    }

    /**
     * Next label with the same size-16 styling and no weight argument.
     */
    val onboardingNextButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.onboarding_next),
            fontSize = ScreenComposables.packIntBits(16),
        )
    }

    /** Bold continue label from resources. */
    val actionContinueButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_continue), fontWeight = FontWeight.Bold)
    }

    /**
     * Resource label with no styling arguments, so size, weight and colour stay at the Text
     * defaults.
     */
    val permissionsLaterButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.permissions_later))
    }

    /**
     * Styled the same way as the later label beside it, with no extra arguments.
     */
    val permissionsActivateButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.permissions_activate))
    }

    /** Link-account collision actions. */
    val signInButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.link_collision_sign_in))
    }

    /**
     * Plain resource label, styled like the sign-in action above.
     */
    val otherEmailButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.link_collision_other_email))
    }

    /** Link-account sheet actions. */
    val linkSheetSubmitButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.link_sheet_submit), fontWeight = FontWeight.Bold)
    }

    /**
     * The only label coloured from ColorPalette; the other coloured label takes its colour from
     * AppColors.
     */
    val linkSheetLaterButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.link_sheet_later), color = ColorPalette.linkSheetLaterLabel)
    }

    /** Plain-labeled actions. */
    val notifAllowButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.home_notif_allow))
    }

    /**
     * Plain resource label with no styling arguments, like the notification allow label.
     */
    val homeAcqSkipButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.home_acq_skip))
    }
}
