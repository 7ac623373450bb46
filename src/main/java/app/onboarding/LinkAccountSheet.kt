/*
 * Shows the account-link bottom sheet only while linkPromptVisible is true. The collision flag,
 * message and loading state come from AuthViewModel flows, while the typed e-mail, password and
 * Google error live in local Compose state. All of it goes to LinkSheetContent, which builds the
 * sheet body.
 */
package app.onboarding

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.nordedex.congo.R
import launcher.SignInLauncher

/**
 * The account-link sheet, open while [AuthViewModel.linkPromptVisible] (the dashboard's card,
 * AuthClickAction): the guest's e-mail and password make the account, and an address that has one
 * already turns the sheet to its collision branch (onboardingInProgress, the address in emailState).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LinkAccountSheet(authViewModel: AuthViewModel) {
    // Returning before the remember calls drops them from the composition, so a sheet that is
    // closed and reopened starts with empty fields and no Google error.
    if (!authViewModel.linkPromptVisible.collectAsState().value) return
    val collision = authViewModel.onboardingInProgress.collectAsState().value
    val message = authViewModel.emailState.collectAsState().value
    val loading = authViewModel._workingState.collectAsState().value
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val googleError = remember { mutableStateOf<String?>(null) }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    // Both Google error strings are resolved here from the current context and passed on as plain
    // text.
    val content = LinkSheetContent(
        message, collision, loading, AuthClickAction(authViewModel, 0), AuthClickAction(authViewModel, 1),
        googleError, email, password, scope, SignInSuspendLambda(authViewModel, 1), SignInSuspendLambda(authViewModel, 0),
        context, context.getString(R.string.login_google_token_missing), context.getString(R.string.login_google_error),
        SignInLauncher(authViewModel),
    )
    // Dismissing clears linkPromptVisible, so the check at the top ends the sheet on the next
    // composition. skipPartiallyExpanded opens the sheet fully with no half-open stop, and content
    // runs with the sheet's column scope as its receiver.
    ModalBottomSheet(
        onDismissRequest = { authViewModel.linkPromptVisible.value = false },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) { content(this) }
}
