package app.links

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Icône du bouton flottant qui ouvre l'aide sur WhatsApp. */
val linkButtonContent: @Composable () -> Unit = { Icon(Icons.Filled.Phone, contentDescription = "Aide WhatsApp") }
