/*
 * Draws the first-run screen: a welcome title and subtitle, a guest-trial button and a login
 * button. The guest-trial button starts an AuthAttemptCoroutine in a coroutine tied to the
 * composition, and the login button calls onLogin directly. The loading and error states are owned
 * here and handed to that coroutine so it can update them. While loading is true, both buttons are
 * disabled and the trial button shows a spinner.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.AuthAttemptCoroutine
import app.onboarding.AuthViewModel
import app.screens.NavRouteAction
import com.nordedex.congo.R
import kotlinx.coroutines.launch

/** Écrans appelés par les routes de navigation. */
object ComposeScreens {
    /**
     * Première ouverture (route « first_run ») : l'accueil, puis l'essai sans compte (session invitée,
     * puis [onGuest]) ou la connexion ([onLogin]).
     */
    @Composable
    fun UserScreen(authViewModel: AuthViewModel, onGuest: NavRouteAction, onLogin: NavRouteAction) {
        // Coroutines launched in this scope are cancelled when the screen leaves the composition.
        val scope = rememberCoroutineScope()
        // Both states are remembered across recompositions; a null errorMessage means no error
        // line is drawn.
        val errorMessage = remember { mutableStateOf<String?>(null) }
        val loading = remember { mutableStateOf(false) }
        Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.home_welcome_label), fontSize = 18.sp)
            Text(stringResource(R.string.app_name), fontSize = 30.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            Text(stringResource(R.string.auth_try_subtitle), textAlign = TextAlign.Center)
            Spacer(Modifier.height(32.dp))
            // The click sets loading and clears any earlier error before launching, so a second
            // tap is blocked at once and a stale message disappears. The false argument is passed
            // to AuthAttemptCoroutine as it stands.
            Button(
                onClick = {
                    loading.value = true
                    errorMessage.value = null
                    scope.launch { AuthAttemptCoroutine(authViewModel, false, onGuest, errorMessage, loading).run() }
                },
                enabled = !loading.value,
                modifier = Modifier.fillMaxWidth()
            ) {
                if (loading.value) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                else Text(stringResource(R.string.auth_try_title))
            }
            Spacer(Modifier.height(8.dp))
            // The login button is also disabled while a trial attempt runs, so it cannot start in
            // the middle of that attempt.
            OutlinedButton(onClick = onLogin, enabled = !loading.value, modifier = Modifier.fillMaxWidth()) {
                Text("Se connecter")
            }
            // The error text and its spacer appear only while a message is set.
            errorMessage.value?.let {
                Spacer(Modifier.height(12.dp))
                Text(it, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
            }
        }
    }
}
