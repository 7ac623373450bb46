package app.nav

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.background.SuspendLambdaBranch
import app.handoff.ErrorState
import app.handoff.LoginSuccess
import app.handoff.LoginViewModel
import app.onboarding.AuthViewModel
import com.nordedex.congo.R
import kotlinx.coroutines.CoroutineScope

/**
 * Route handoff_sso: the partner app's token is validated and the user signed in with the custom
 * token it gives ([LoginViewModel], SuspendLambdaBranch kind 15); then the dashboard, or the error
 * and a way back to the login screen.
 */
@Composable
fun HandoffSSOReceiver(token: String?, navController: NavHostController, vm: LoginViewModel?) {
    val viewModel = vm ?: hiltViewModel<LoginViewModel>()
    val state by viewModel.loginState.collectAsState()
    // The pending token is cleared as soon as this route opens (the graph is then built again
    // without it): the activity's intent still holds the extra it came from.
    val activity = LocalContext.current as? Activity
    val firstToken = remember { token?.ifEmpty { null } ?: activity?.intent?.getStringExtra("handoff_token") }
    LaunchedEffect(firstToken) {
        (SuspendLambdaBranch(firstToken ?: "", viewModel, null, 15) as suspend CoroutineScope.() -> Unit)(this)
    }
    // As from the splash, an account that its role makes admin goes to the back-office.
    val authViewModel: AuthViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    LaunchedEffect(state) {
        if (state is LoginSuccess) authViewModel.fetchUserRole()
        if (state is LoginSuccess) navController.navigate(if (authViewModel.isAdmin.value) "admin/dashboard" else "dashboard") { popUpTo(0) { inclusive = true } }
    }
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val error = state as? ErrorState
        if (error == null) {
            Text(stringResource(R.string.handoff_signing_in))
        } else {
            Text(error.message)
            Button(onClick = { navController.navigate("login") { popUpTo(0) { inclusive = true } } }) {
                Text(stringResource(R.string.handoff_to_login))
            }
        }
    }
}
