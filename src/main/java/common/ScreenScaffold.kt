/*
 * Wraps a screen in a Material scaffold whose top bar shows the title, a back arrow that calls
 * onBack, and the optional trailing actions.
 */
package common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/** Écran à barre de titre avec retour ; actions facultatives à droite. */
@Composable
fun ScreenScaffold(
    title: String,
    onBack: () -> Unit,
    actions: (@Composable RowScope.() -> Unit)?,
    content: @Composable (PaddingValues) -> Unit,
) {
    // A null actions slot becomes an empty block, so the bar shows no trailing items; content
    // receives the scaffold's inner padding and has to apply it to stay clear of the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") }
                },
                actions = actions ?: {},
            )
        },
        content = content,
    )
}
