/*
 * Renders one chat bubble as a composable lambda called with an explicit Composer, so callers pass
 * currentComposer. The message role decides both alignment and container colour. The changed
 * argument is ignored, and 0 is passed instead.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.nordedex.congo.data.model.ChatMessage
import com.nordedex.congo.data.model.ChatRole

/**
 * Bulle d'un message du chat, à droite pour l'utilisateur et à gauche pour l'assistant ; la
 * toucher passe le message à [onClick].
 */
fun ChatMessageItem(message: ChatMessage, onClick: (ChatMessage) -> Unit, composer: Composer, changed: Int) {
    val content = @Composable {
        // Any role other than USER is drawn on the assistant side.
        val isUser = message.role == ChatRole.USER
        Row(
            Modifier.fillMaxWidth().padding(vertical = 4.dp),
            horizontalArrangement = if (isUser) Arrangement.End else Arrangement.Start,
        ) {
            // The width is capped at 300 dp so long messages wrap. The click handler receives the
            // whole message, not just its text.
            Surface(
                Modifier.widthIn(max = 300.dp).clickable { onClick(message) },
                shape = RoundedCornerShape(16.dp),
                color = if (isUser) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
            ) {
                Text(message.content, Modifier.padding(12.dp))
            }
        }
    }
    // The cast exposes the lambda's (Composer, Int) form so it can be invoked with the supplied
    // composer.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}
