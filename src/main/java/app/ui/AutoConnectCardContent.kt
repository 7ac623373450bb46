/*
 * Builds the column content of the auto-connect card from two inputs, the auto-connect state and
 * the adapter link status. It shows a title picked by priority, then a row of text buttons wired
 * to the caller's callbacks. The returned lambda captures every argument, so the card shows the
 * values passed when it was built.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Contenu de la carte de connexion automatique : l'état en [accentColor] et les actions qu'il
 * permet (réessayer après un échec, réglages, connecter ou déconnecter selon [status]).
 */
fun AutoConnectCardContent(
    accentColor: Color,
    state: AutoConnectState,
    onRetry: () -> Unit,
    onSettings: () -> Unit,
    status: ConnectionStatus,
    onConnect: () -> Unit,
    onDisconnect: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    val title = when {
        // The first matching branch wins: a failure comes before manual mode, which comes before
        // the link status. So a FailedResult with status CONNECTED still shows the failure, and
        // any other case ends on "Adaptateur prêt".
        state is FailedResult -> "Connexion impossible : ${state.reason}"
        state == AutoConnectStateManual -> "Connexion manuelle"
        status == ConnectionStatus.CONNECTED -> "Adaptateur connect\u00e9"
        status == ConnectionStatus.CONNECTING -> "Connexion en cours\u2026"
        else -> "Adaptateur pr\u00eat"
    }
    Text(
        title,
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
        color = accentColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
    Row(Modifier.padding(horizontal = 8.dp)) {
        // Retry appears only after a failure, ahead of the other buttons.
        if (state is FailedResult) {
            TextButton(onClick = onRetry) { Text("R\u00e9essayer", color = accentColor) }
        }
        // Exactly one of Connect and Disconnect shows, and CONNECTING counts as not connected, so
        // during an attempt Connect is still offered.
        if (status == ConnectionStatus.CONNECTED) {
            TextButton(onClick = onDisconnect) { Text("D\u00e9connecter", color = accentColor) }
        } else {
            TextButton(onClick = onConnect) { Text("Connecter", color = accentColor) }
        }
        // Settings is always offered, last in the row.
        TextButton(onClick = onSettings) { Text("R\u00e9glages", color = accentColor) }
    }
}
