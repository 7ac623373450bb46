package app.chat

import com.nordedex.congo.data.model.ChatMessage
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Conversation avec l'assistant Gemini : les messages affichés et [quota], vrai tant que la
 * conversation (restaurée ou non) ne contient aucun message de l'utilisateur.
 */
class GeminiService {
    val messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val quota = MutableStateFlow(true)
}
