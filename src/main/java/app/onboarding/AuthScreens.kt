/*
 * Renders the sign-in screen as a Compose UI that switches between an email form (sign in or sign
 * up), a phone-number form and a one-time-code form, all driven by remembered state inside
 * LoginScreen. Each action checks its fields locally, sets a shared busy flag and hands the work
 * to AuthViewModel, whose callbacks clear busy and then either finish through onAuthenticated or
 * show an error in a snackbar. Google sign-in goes through an activity-result launcher. A guest
 * button signs in anonymously with FirebaseAuth directly. OptionCard is a separate clickable card
 * with the guest label.
 */
package app.onboarding

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.nordedex.congo.BuildConfig
import com.nordedex.congo.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

object AuthScreens {
    /**
     * All form state lives in remembered variables, so it lasts across recomposition but not past
     * this composable leaving composition. initialMode only seeds loginMode, so later changes to
     * that argument are ignored. onAuthenticated is called only from the one-time-code path; the
     * other routes report their success to the view model.
     */
    @Composable
    fun LoginScreen(
    viewModel: AuthViewModel,
    initialMode: LoginMode,
    onAuthenticated: () -> Unit
) {
    val backgroundColor = Color(0xFF0B1E33)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // observeAsState yields a nullable Boolean, which is why the check below compares with true
    // instead of testing the value directly. Until the LiveData emits, false is used.
    val loading by viewModel.loadingState.observeAsState(initial = false)
    var loginMode by remember { mutableStateOf(initialMode) }
    var authMethod by remember { mutableStateOf(AuthMethod.Email) }
    // One flag for the send, verify and submit buttons: while it is true they are disabled and
    // show a small spinner. Each handler sets it before calling the view model and clears it in
    // the callback.
    var busy by remember { mutableStateOf(false) }
    var emailInput by remember { mutableStateOf("") }
    var passwordInput by remember { mutableStateOf("") }
    var confirmInput by remember { mutableStateOf("") }
    var phoneInput by remember { mutableStateOf("") }
    // Becomes non-null once a code has been sent. Together with authMethod == Phone it selects the
    // code-entry form and the OTP title.
    var verificationId by remember { mutableStateOf<String?>(null) }
    // Null until something is typed. A null value shows as an empty field and is sent as an empty
    // string.
    var otpInput by remember { mutableStateOf<String?>(null) }
    // Resend cooldown in seconds: sending a code adds one, the effect below removes one per
    // second, and the resend button is enabled only at zero.
    var resendCount by remember { mutableIntStateOf(0) }
    // When set, a confirmation prompt replaces every form. Confirming passes the held value to
    // onAnonymousUpgradeOverwriteConfirmed.
    var overwriteUnderlyingUser by remember { mutableStateOf<OverwriteUser?>(null) }
    // Texts are resolved here because stringResource can only be called during composition. The
    // click handlers and coroutines below use these values or call context.getString instead.
    val googleLoginErrorText = stringResource(R.string.login_google_error)
    val googleTokenMissingText = stringResource(R.string.login_google_token_missing)
    val resetSentText = stringResource(R.string.login_reset_sent)
    val resetPasswordFailedText = stringResource(R.string.login_reset_failed)
    val anonymousDisabledText = stringResource(R.string.login_anon_disabled)
    val tryNotPossibleText = stringResource(R.string.login_try_impossible)
    // These two are compared for equality with error strings from the view model, so a match needs
    // the error to be exactly this resource text.
    val emailAlreadyInUseText = stringResource(R.string.auth_error_email_exists)
    val noAccountText = stringResource(R.string.auth_error_no_account)
    // A code that could not be sent frees the buttons again and says why.
    val onSendFailed: (String?) -> Unit = { error -> busy = false; scope.launch { snackbarHostState.showSnackbar(error ?: tryNotPossibleText) } }

    // Starts the view model's auth listener once, when the screen enters composition;
    // recomposition does not run it again.
    LaunchedEffect(Unit) { viewModel.startAuthListener() }
    // Keyed on resendCount, so each decrement restarts the effect. Starting from 1, the resend
    // button unlocks after about one second, and in general a count of N takes about N seconds.
    LaunchedEffect(resendCount) {
        // Counts the resend cooldown down once per second
        if (resendCount > 0) {
            delay(1000)
            resendCount--
        }
    }

    // The code-entry title wins over the sign-up title, which wins over the welcome text. So the
    // sign-up title also shows on the phone-number form while loginMode is SignUp.
    val title = if (authMethod == AuthMethod.Phone && verificationId != null) stringResource(R.string.auth_otp_title)
        else if (loginMode == LoginMode.SignUp) stringResource(R.string.auth_signup_title) else stringResource(R.string.login_welcome)

    Scaffold(
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = backgroundColor
    ) { padding ->
        val colors = DevTheme
        // Registered during composition and launched later from the Google button. Awaiting the
        // returned task needs a coroutine, hence scope.launch.
        val googleSignInLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            scope.launch {
                try {
                    val account = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                        .await()
                    val idToken = account.idToken
                    // An account without an ID token cannot be passed on, so it gets its own
                    // message. Any exception from the task, such as a failed sign-in, falls to the
                    // catch.
                    if (idToken != null) viewModel.onGoogleLoginResult(idToken)
                    else snackbarHostState.showSnackbar(googleTokenMissingText)
                } catch (_: Exception) {
                    snackbarHostState.showSnackbar(googleLoginErrorText)
                }
            }
        }

        Box(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("NordeDex", style = MaterialTheme.typography.headlineLarge, color = colors.primary)
            Spacer(Modifier.height(8.dp))
            Text(
                title,
                style = MaterialTheme.typography.titleMedium, color = colors.textSecondary
            )
            Spacer(Modifier.height(28.dp))

            // While loading, only the header and a spinner show, because the early return leaves
            // the rest of the column empty.
            if (loading == true) {
                CircularProgressIndicator(color = colors.primary); return@Column
            }

            if (overwriteUnderlyingUser != null) {
                Text(stringResource(R.string.login_phone_overwrite_confirm), color = colors.warning, textAlign = TextAlign.Center)
                Spacer(Modifier.height(12.dp))
                // Confirm hands the held value to the view model and then clears it, which closes
                // the prompt. Cancel only clears it, and the forms come back.
                Button({ overwriteUnderlyingUser?.let { viewModel.onAnonymousUpgradeOverwriteConfirmed(it) }; overwriteUnderlyingUser = null },
                    colors = ButtonDefaults.buttonColors(containerColor = colors.accent), modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.login_overwrite)) }
                Spacer(Modifier.height(8.dp))
                TextButton({ overwriteUnderlyingUser = null }) { Text(stringResource(R.string.cancel), color = colors.textSecondary) }
                return@Column
            }

            when {
                // Branch order matters: the code-entry case must come before the plain phone case,
                // since both have authMethod == Phone.
                authMethod == AuthMethod.Phone && verificationId != null -> {
                    Text(
                        stringResource(R.string.auth_otp_sent_to, phoneInput),
                        color = colors.textSecondary
                    )
                    Spacer(Modifier.height(8.dp))
                    OutlinedTextField(
                        value = otpInput ?: "",
                        onValueChange = { if (it.length <= 6) otpInput = it },
                        label = { Text(stringResource(R.string.auth_otp_input_label)) }, singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = colors.primary, unfocusedBorderColor = colors.border,
                            focusedTextColor = colors.textPrimary, unfocusedTextColor = colors.textPrimary,
                            focusedLabelColor = colors.primary, unfocusedLabelColor = colors.textSecondary,
                            cursorColor = colors.primary, focusedContainerColor = colors.surface, unfocusedContainerColor = colors.surface
                        ),
                        shape = RoundedCornerShape(20.dp)
                    )
                    Spacer(Modifier.height(20.dp))
                    Button(
                        {
                            // Returns quietly if the id has been cleared. Otherwise busy goes up
                            // before the request, so the button disables while the check runs.
                            val vid = verificationId ?: return@Button; busy = true
                            // With a user, the role fetch is launched without waiting and
                            // onAuthenticated runs at once. With no user, the error text is shown,
                            // or the generic one if the error is null.
                            viewModel.verifyPhoneOtp(vid, otpInput.orEmpty()) { user, error ->
                                busy = false; if (user != null) { scope.launch { viewModel.fetchUserRole() }; onAuthenticated() }
                                else scope.launch { snackbarHostState.showSnackbar(error ?: tryNotPossibleText) }
                            }
                        },
                        enabled = !busy, colors = ButtonDefaults.buttonColors(containerColor = colors.primary),
                        modifier = Modifier.fillMaxWidth().height(52.dp), shape = RoundedCornerShape(20.dp)
                    ) {
                        if (busy) CircularProgressIndicator(modifier = Modifier.size(20.dp), color = colors.background)
                        else Text(stringResource(R.string.auth_verify_otp))
                    }
                    Spacer(Modifier.height(8.dp))
                    // Resend needs an Activity context and does nothing without one. A new id
                    // replaces the old one, and the count goes from 0 back to 1 to restart the
                    // cooldown.
                    TextButton({ val activity = context as? Activity ?: return@TextButton; busy = true
                        viewModel.sendPhoneVerificationCode(phoneInput, activity, {}, onSendFailed) { id -> verificationId = id; resendCount++; busy = false } }, enabled = resendCount == 0) {
                        Text(stringResource(R.string.auth_resend_code))
                    }
                    // Clearing the id drops back to the number form with the number still filled
                    // in. The cooldown keeps running.
                    TextButton({ verificationId = null; otpInput = null }) { Text(stringResource(R.string.auth_change_phone), color = colors.textSecondary) }
                }

                authMethod == AuthMethod.Phone -> {
                    OutlinedTextField(value = phoneInput, onValueChange = { phoneInput = it },
                        label = { Text(stringResource(R.string.auth_phone_input_label)) }, singleLine = true, modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = colors.primary, unfocusedBorderColor = colors.border,
                            focusedTextColor = colors.textPrimary, unfocusedTextColor = colors.textPrimary,
                            focusedLabelColor = colors.primary, unfocusedLabelColor = colors.textSecondary,
                            cursorColor = colors.primary, focusedContainerColor = colors.surface, unfocusedContainerColor = colors.surface
                        ), shape = RoundedCornerShape(20.dp), placeholder = { Text("+1234567890", color = colors.textTertiary) })
                    Spacer(Modifier.height(20.dp))
                    Button(
                        {
                            // Checks run in order: first a missing Activity, then a number that is
                            // blank after trimming. The number itself is sent as typed, untrimmed.
                            val activity = context as? Activity
                            when {
                                activity == null -> scope.launch { snackbarHostState.showSnackbar(context.getString(R.string.login_phone_verify_no_activity)) }
                                phoneInput.trim().isBlank() -> scope.launch { snackbarHostState.showSnackbar(context.getString(R.string.login_field_empty)) }
                                else -> { busy = true
                                    // On success the new id switches the screen to code entry and
                                    // starts the cooldown. On failure, onSendFailed clears busy
                                    // and shows the message.
                                    viewModel.sendPhoneVerificationCode(phoneInput, activity, {}, onSendFailed) { id -> verificationId = id; resendCount++; busy = false } }
                            }
                        },
                        enabled = !busy, colors = ButtonDefaults.buttonColors(containerColor = colors.primary),
                        modifier = Modifier.fillMaxWidth().height(52.dp), shape = RoundedCornerShape(20.dp)
                    ) {
                        if (busy) CircularProgressIndicator(modifier = Modifier.size(20.dp), color = colors.background)
                        else Text(stringResource(R.string.auth_send_code))
                    }
                    Spacer(Modifier.height(8.dp))
                    TextButton({ authMethod = AuthMethod.Email }) { Text(stringResource(R.string.auth_use_email), color = colors.textSecondary) }
                }

                else -> {
                    // Email form
                    OutlinedTextField(value = emailInput, onValueChange = { emailInput = it },
                        label = { Text(stringResource(R.string.login_email_hint)) }, singleLine = true, modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = colors.primary, unfocusedBorderColor = colors.border,
                            focusedTextColor = colors.textPrimary, unfocusedTextColor = colors.textPrimary,
                            focusedLabelColor = colors.primary, unfocusedLabelColor = colors.textSecondary,
                            cursorColor = colors.primary, focusedContainerColor = colors.surface, unfocusedContainerColor = colors.surface
                        ), shape = RoundedCornerShape(20.dp))
                    Spacer(Modifier.height(12.dp))
                    OutlinedTextField(value = passwordInput, onValueChange = { passwordInput = it },
                        label = { Text(stringResource(R.string.login_password_hint)) }, singleLine = true, modifier = Modifier.fillMaxWidth(),
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = colors.primary, unfocusedBorderColor = colors.border,
                            focusedTextColor = colors.textPrimary, unfocusedTextColor = colors.textPrimary,
                            focusedLabelColor = colors.primary, unfocusedLabelColor = colors.textSecondary,
                            cursorColor = colors.primary, focusedContainerColor = colors.surface, unfocusedContainerColor = colors.surface
                        ), shape = RoundedCornerShape(20.dp))

                    // The confirm field exists only in sign-up mode and is checked only there.
                    // Switching modes keeps whatever was typed.
                    if (loginMode == LoginMode.SignUp) {
                        Spacer(Modifier.height(12.dp))
                        OutlinedTextField(value = confirmInput, onValueChange = { confirmInput = it },
                            label = { Text(stringResource(R.string.auth_confirm_password)) }, singleLine = true,
                            modifier = Modifier.fillMaxWidth(), visualTransformation = PasswordVisualTransformation(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedBorderColor = colors.primary, unfocusedBorderColor = colors.border,
                                focusedTextColor = colors.textPrimary, unfocusedTextColor = colors.textPrimary,
                                focusedLabelColor = colors.primary, unfocusedLabelColor = colors.textSecondary,
                                cursorColor = colors.primary, focusedContainerColor = colors.surface, unfocusedContainerColor = colors.surface
                            ), shape = RoundedCornerShape(20.dp))
                    }

                    Spacer(Modifier.height(20.dp))
                    Button(
                        {
                            // Only the email is trimmed; the password is used exactly as typed,
                            // spaces included. For example, in sign-up a password of "abc" against
                            // a confirm of "abc " fails the match.
                            val e = emailInput.trim(); val p = passwordInput
                            when {
                                e.isBlank() -> scope.launch { snackbarHostState.showSnackbar(context.getString(R.string.login_field_empty)) }
                                loginMode == LoginMode.SignUp && p != confirmInput -> scope.launch { snackbarHostState.showSnackbar(context.getString(R.string.auth_error_password_mismatch)) }
                                else -> { busy = true
                                    // Sign-in and sign-up go to different view model methods. Both
                                    // callbacks clear busy and show their error, falling back to
                                    // the generic text when it is null.
                                    if (loginMode == LoginMode.SignIn) viewModel.onEmailLoginResult(e, p) { err -> busy = false; scope.launch { snackbarHostState.showSnackbar(err ?: tryNotPossibleText) } }
                                    else viewModel.registerWithEmail(e, p) { err -> busy = false
                                        // An error equal to the email-exists text is swapped for
                                        // the auth_error_email_already message; any other error is
                                        // shown as given.
                                        scope.launch { snackbarHostState.showSnackbar(if (err == emailAlreadyInUseText) context.getString(R.string.auth_error_email_already) else err ?: tryNotPossibleText) } }
                                }
                            }
                        },
                        enabled = !busy, colors = ButtonDefaults.buttonColors(containerColor = colors.primary),
                        modifier = Modifier.fillMaxWidth().height(52.dp), shape = RoundedCornerShape(20.dp)
                    ) {
                        if (busy) CircularProgressIndicator(modifier = Modifier.size(20.dp), color = colors.background)
                        else Text(if (loginMode == LoginMode.SignIn) stringResource(R.string.login_button) else stringResource(R.string.auth_signup_button))
                    }

                    if (loginMode == LoginMode.SignIn) {
                        Spacer(Modifier.height(8.dp))
                        TextButton({
                            // Reset uses the trimmed email and needs it to be non-empty, but does
                            // not look at the password.
                            val e = emailInput.trim(); if (e.isBlank()) { scope.launch { snackbarHostState.showSnackbar(context.getString(R.string.login_field_empty)) }; return@TextButton }; busy = true
                            viewModel.sendPasswordReset(e) { err -> busy = false
                                // Here a null error means success and shows the sent text. An
                                // error equal to the no-account text becomes the email-not-found
                                // message, and any other error is shown as given.
                                scope.launch { snackbarHostState.showSnackbar(if (err == noAccountText) context.getString(R.string.auth_error_email_not_found) else err ?: resetSentText) } }
                        }) { Text(stringResource(R.string.login_forgot_password), color = colors.textSecondary) }
                    }

                    Spacer(Modifier.height(8.dp))
                    // Flips between the two modes. The fields keep their text, and the label names
                    // the mode the button switches to.
                    TextButton({ loginMode = if (loginMode == LoginMode.SignIn) LoginMode.SignUp else LoginMode.SignIn }) {
                        Text(if (loginMode == LoginMode.SignIn) stringResource(R.string.auth_switch_to_signup) else stringResource(R.string.auth_switch_to_login), color = colors.textSecondary)
                    }
                    Spacer(Modifier.height(4.dp))
                    // Switching to phone keeps the email state, and the phone form's email button
                    // returns here with it intact.
                    TextButton({ authMethod = AuthMethod.Phone }) { Text(stringResource(R.string.auth_use_phone), color = colors.textSecondary) }
                    Spacer(Modifier.height(8.dp)); Text(stringResource(R.string.auth_divider_or), color = colors.textTertiary); Spacer(Modifier.height(12.dp))

                    OutlinedButton(
                        {
                            // A fresh client asks for an ID token for the configured web client
                            // id, plus the email. signOut drops any remembered account before the
                            // chooser intent is launched, and its task is not awaited.
                            val wc = GoogleSignIn.getClient(context, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(BuildConfig.GOOGLE_WEB_CLIENT_ID).requestEmail().build())
                                .apply { signOut() }
                            googleSignInLauncher.launch(wc.signInIntent)
                        },
                        modifier = Modifier.fillMaxWidth().height(52.dp),
                        shape = RoundedCornerShape(20.dp), colors = ButtonDefaults.outlinedButtonColors(contentColor = colors.textPrimary),
                        border = BorderStroke(1.dp, colors.border)
                    ) { Text(stringResource(R.string.login_google_button)) }
                }
            }
        }

        // This sits outside the Column so the loading and overwrite early returns do not hide it.
        // The current user, if there is one, is passed on as old.
        TextButton(
            onClick = {
                val old = FirebaseAuth.getInstance().currentUser
                busy = true
                FirebaseAuth.getInstance().signInAnonymously()
                    .addOnSuccessListener { res -> busy = false; viewModel.onAnonymousAuthSuccess(true, res.user, old) }
                    .addOnFailureListener { busy = false
                        // Shows the exception's localized message when it has one, otherwise the
                        // anonymous-disabled text.
                        scope.launch { snackbarHostState.showSnackbar(it.localizedMessage ?: anonymousDisabledText) } }
            },
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(bottom = 8.dp)
        ) { Text(stringResource(R.string.login_continue_guest_prominent), color = colors.textSecondary, textAlign = TextAlign.Center) }
        }
    }
}

    /**
     * A full-width green card with the guest label. Taps are ignored while enabled is false, and
     * onClick is the caller's only hook.
     */
    @Composable
    fun OptionCard(enabled: Boolean, onClick: () -> Unit) {
        val accentColor = Color(0xFF2E7D32)
        Surface(
            modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick),
            shape = RoundedCornerShape(14.dp),
            color = Color(0xFFE8F5E9),
            border = BorderStroke(1.dp, accentColor.copy(alpha = 0.35f))
        ) {
            Text(
                stringResource(R.string.login_continue_guest_prominent),
                color = accentColor,
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}
