// App-own function missing from the first commit, written from its callers (ComposeContent4, ComposableTextLambda).
package app.admin

import androidx.compose.ui.graphics.Color

/** Couleur de l'avatar et de la puce d'un rôle ; tout rôle inconnu prend le gris. */
fun roleColor(role: String): Color = when (role) {
    "admin" -> Color(0xFFD32F2F)
    "partner" -> Color(0xFF1976D2)
    else -> Color(0xFF757575)
}
