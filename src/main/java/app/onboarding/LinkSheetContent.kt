/*
 * Draws the account-link sheet as a column whose middle depends on emailLinked: either a collision
 * notice with a submit button and a continue-as-new-user button, or an email/password form with a
 * sign-in button and a round external sign-in target. Both layouts end with a
 * link-existing-account button. Text input lives in the MutableState objects passed in, so the
 * caller owns it and recomposition follows their changes. The same states go to the click
 * handlers, and the loading flag disables every button and the external sign-in target while it is
 * set.
 */
package app.onboarding

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R
import credentials.SubmitCredentialsAction
import kotlinx.coroutines.CoroutineScope
import launcher.SignInLauncher
import signin.SignInClickAction
import theme.AppColors

/**
 * Content of the account-link bottom sheet.
 */
internal class LinkSheetContent(
    private val linkEmail: String?,
    private val emailLinked: Boolean,
    private val loading: Boolean,
    private val continueAsNewUser: AuthClickAction,
    private val linkExistingAccount: AuthClickAction,
    private val linkEmailState: MutableState<String?>,
    private val linkPasswordState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val authScope: CoroutineScope,
    private val sendEmailLink: SignInSuspendLambda,
    private val finishEmailSignIn: SignInSuspendLambda,
    private val appContext: Context,
    private val webClientId: String,
    private val supportEmail: String,
    private val signInLauncher: SignInLauncher
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Full width with 24 dp side padding and 28 dp below; the 10 dp spacing is applied between
        // every child, including the conditional ones.
        val screenModifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 24.dp).padding(bottom = 28.dp)
        val arrangement = Arrangement.spacedBy(10.dp)
        Column(modifier = screenModifier, verticalArrangement = arrangement) {
            Text(
                text = stringResource(R.string.link_sheet_title),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = AppColors.TextPrimary
            )
            Text(
                text = stringResource(R.string.link_sheet_body),
                fontSize = 13.sp,
                color = AppColors.TextSecondary
            )
            // A value in linkEmailState takes precedence and the linkEmail parameter is only the
            // fallback when the state is null; a blank string in the state still wins, so nothing
            // is shown.
            val currentEmail = linkEmailState.value ?: linkEmail
            // Null or whitespace-only addresses are hidden rather than drawn as an empty red line.
            if (currentEmail != null && !currentEmail.isBlank()) {
                Text(
                    text = currentEmail,
                    fontSize = 12.sp,
                    color = Color(0xFFC62828)
                )
            }

            // The collision path reads the same two text states as the form but shows no fields
            // for them, so it relies on values entered earlier.
            if (emailLinked) {
                Text(
                    text = stringResource(R.string.link_collision_body),
                    fontSize = 13.sp,
                    color = Color(0xFFC62828)
                )
                // Enabled only when not loading, linkPasswordState is non-blank and passwordState
                // has at least six characters; for example, a five-character password keeps it
                // disabled.
                val secondaryEnabled = !loading && !linkPasswordState.value.isBlank() && passwordState.value.length >= 6
                // This button and the form's sign-in button differ only in what they hand to
                // SubmitCredentialsAction: sendEmailLink with code 4 here, and finishEmailSignIn
                // with code 5 below.
                Button(
                    onClick = SubmitCredentialsAction(authScope, sendEmailLink, linkPasswordState, passwordState, 4),
                    modifier = Modifier.fillMaxWidth(1.0f),
                    enabled = secondaryEnabled,
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent, contentColor = Color.White),
                    content = LinkSheetLambdas.collisionLinkButtonContent
                )
                TextButton(
                    onClick = continueAsNewUser,
                    enabled = !loading,
                    content = LinkSheetLambdas.continueAsNewUserContent
                )
            } else {
                val email = linkPasswordState.value
                val modifierFill = Modifier.fillMaxWidth(1.0f)
                // remember keeps one StateUpdateLambda per call site, so onValueChange stays the
                // same instance across recompositions. This first field is bound to
                // linkPasswordState, not passwordState.
                val fnRef2 = remember { StateUpdateLambda(linkPasswordState as MutableState<Any?>, 2) }
                OutlinedTextField(
                    value = email,
                    onValueChange = fnRef2 as (String) -> Unit,
                    modifier = modifierFill,
                    label = LinkSheetLambdas.emailLabel,
                    singleLine = true
                )

                val password = passwordState.value
                val modifierFill2 = Modifier.fillMaxWidth(1.0f)
                // The transformation only masks what is displayed; passwordState still holds the
                // plain text.
                val transformation = PasswordVisualTransformation()
                val fnRef3 = remember { StateUpdateLambda(passwordState as MutableState<Any?>, 3) }
                OutlinedTextField(
                    value = password,
                    onValueChange = fnRef3 as (String) -> Unit,
                    modifier = modifierFill2,
                    label = LinkSheetLambdas.passwordLabel,
                    visualTransformation = transformation,
                    singleLine = true
                )

                // Same rule as the collision button: a one-character first field with a
                // six-character password enables it, while a whitespace-only first field does not.
                val btnEnabled = !loading && !linkPasswordState.value.isBlank() && passwordState.value.length >= 6
                Button(
                    onClick = SubmitCredentialsAction(authScope, finishEmailSignIn, linkPasswordState, passwordState, 5),
                    modifier = Modifier.fillMaxWidth(1.0f).height(52.dp),
                    enabled = btnEnabled,
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent, contentColor = Color.White),
                    content = LinkSheetLambdas.signInButtonContent
                )

                // Modifier.align resolves against the enclosing Column's scope, which centres the
                // divider text horizontally.
                Text(
                    text = stringResource(R.string.auth_or_continue),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    fontSize = 12.sp,
                    color = Color(0xFF8896A8)
                )

                // A 40 dp white circle with a light border serves as the external sign-in button.
                // Its click goes to SignInClickAction, which receives linkEmailState along with
                // the client id, support email and launcher.
                Surface(
                    modifier = Modifier.size(40.dp)
                        .align(Alignment.CenterHorizontally)
                        .clickable(
                            enabled = !loading,
                            onClick = SignInClickAction(
                                appContext,
                                authScope,
                                webClientId,
                                supportEmail,
                                signInLauncher,
                                linkEmailState
                            )
                        ),
                    shape = CircleShape,
                    color = Color.White,
                    border = BorderStroke(1.dp, Color(0xFFE2E6EC)),
                    content = LinkSheetLambdas.externalSignInContent
                )
            }

            Spacer(modifier = Modifier.height(4.dp))
            // Present in both branches, after a 4 dp spacer that adds to the column's 10 dp gap.
            TextButton(
                onClick = linkExistingAccount,
                modifier = Modifier.fillMaxWidth(1.0f),
                enabled = !loading,
                content = LinkSheetLambdas.linkExistingAccountContent
            )
        }
    }
}
