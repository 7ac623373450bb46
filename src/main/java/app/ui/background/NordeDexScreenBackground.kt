package app.ui.background

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors

/** Fond des écrans : la couleur de fond de l'application sous [content]. */
@Composable
fun NordeDexScreenBackground(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier.background(AppColors.background)) { content() }
}
