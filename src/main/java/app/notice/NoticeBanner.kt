/*
 * Dismissible banner. It reads NoticeState to decide whether to draw anything, but the close
 * button only calls onDismiss, so the banner disappears once something calls dismiss() on that
 * same NoticeState.
 */
package app.notice

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Bandeau [title] avec un bouton de fermeture ; rien n'est montré une fois [notice] fermé. */
@Composable
fun NoticeBanner(title: String, notice: NoticeState, onDismiss: () -> Unit, leading: (@Composable () -> Unit)?) {
    // dismissed is backed by Compose state, so a call to dismiss() recomposes this banner into
    // nothing.
    if (notice.dismissed) return
    Surface(tonalElevation = 2.dp, modifier = Modifier.fillMaxWidth()) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The optional leading content sits before the title, which takes the remaining width.
            leading?.invoke()
            Text(title, modifier = Modifier.weight(1f))
            IconButton(onClick = onDismiss) { Icon(Icons.Default.Close, contentDescription = "Fermer") }
        }
    }
}
