package app.transition

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Barre de progression horizontale : [progress] de 0 à 1, ou une attente sans fin quand il est nul. */
@Composable
fun ProgressBar(progress: Float? = null, modifier: Modifier = Modifier) {
    if (progress == null) LinearProgressIndicator(modifier) else LinearProgressIndicator({ progress }, modifier)
}
