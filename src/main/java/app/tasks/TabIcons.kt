package app.tasks

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Icône du premier bouton de la barre : retour. */
val firstTabIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") }

/** Icône du second bouton de la barre : fermer. */
val secondTabIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = "Fermer") }
