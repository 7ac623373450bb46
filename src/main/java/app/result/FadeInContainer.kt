package app.result

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Contenu racine de l'activité : après un changement de langue ([fadeIn] vrai), il apparaît en
 * fondu ; sinon il s'affiche aussitôt.
 */
@Composable
fun FadeInContainer(fadeIn: Boolean, content: @Composable () -> Unit) {
    val alpha = remember { Animatable(if (fadeIn) 0f else 1f) }
    LaunchedEffect(Unit) { alpha.animateTo(1f) }
    Box(Modifier.graphicsLayer { this.alpha = alpha.value }) { content() }
}
