/*
 * Holds the account-link sheet's button labels, field labels and Google logo as composable lambdas
 * stored in vals. Each is created once with the object, and the same instance is handed to the
 * sheet on every composition.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.nordedex.congo.R

/** Labels of the account-link sheet (LinkSheetContent), the link strings that OnboardingButtons names too. */
internal object LinkSheetLambdas {
    /**
     * Each label resolves its string with stringResource while composing, so the text follows the
     * current configuration's language rather than being fixed when the object is created.
     */
    val collisionLinkButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.link_collision_sign_in)) }
    val continueAsNewUserContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.link_collision_other_email)) }
    val signInButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.link_sheet_submit), fontWeight = FontWeight.Bold) }
    val linkExistingAccountContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.link_sheet_later)) }
    val emailLabel: @Composable () -> Unit = { Text(stringResource(R.string.login_email_hint)) }
    val passwordLabel: @Composable () -> Unit = { Text(stringResource(R.string.login_password_hint)) }
    /**
     * The Google logo is centred in a Box with 8 dp of padding, and its content description gives
     * screen readers a name for the image.
     */
    val externalSignInContent: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.Center) {
            Image(painterResource(R.drawable.ic_google), contentDescription = "Google", modifier = Modifier.padding(8.dp))
        }
    }
}
