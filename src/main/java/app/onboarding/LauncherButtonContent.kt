package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Libellé du bouton qui demande l'autorisation d'envoyer des notifications. */
val launcherButtonContent: @Composable RowScope.() -> Unit = { Text("Autoriser les notifications") }
