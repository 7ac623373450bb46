package app.transition

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ColorPalette

/**
 * Barre de progression d'une carte : [progress] de 0 à 1 ; nulle, la barre reste vide (valeur
 * inconnue).
 */
@Composable
fun ProgressBar(progress: Float?, modifier: Modifier = Modifier) {
    LinearProgressIndicator(progress = { progress ?: 0f }, modifier = modifier, color = ColorPalette.accent)
}
