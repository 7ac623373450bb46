package app.chat

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.currentComposer
import com.nordedex.congo.data.model.ChatMessage

/**
 * The conversation's items: one bubble a message (touching one hands its form-fill action to
 * [onAction]), then the writing indicator while [busy].
 */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.chatMessageItems(messages: List<ChatMessage>, onAction: (String) -> Unit, busy: Boolean) {
    items(messages) { message ->
        ChatMessageItem(message, { it.formFillAction?.let { action -> (onAction as (Any?) -> Any?)(action) } }, currentComposer, 0)
    }
    if (busy) item(content = ScreenLambda.ITEM)
}

/** The suggestion chips under the conversation, with their show/hide toggle once the user has written. */
@androidx.compose.runtime.Composable
fun SuggestionChips(hasUserMessage: Boolean, viewModel: ChatViewModel, expanded: androidx.compose.runtime.State<Boolean>, suggestions: List<Suggestion>, onAction: (String) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (AnalysisContent(hasUserMessage, viewModel, expanded, suggestions, onAction) as (Any?, androidx.compose.runtime.Composer, Int) -> Unit)(null, currentComposer, 0)
}
