/*
 * Builds the body of the assistant's bottom sheet as column content: a header with an icon, a
 * title and the monthly quota, a scrolling message list, suggestion chips that depend on the
 * screen, and an input row. Live data comes in through the constructor as State holders, which are
 * read during composition so that changes redraw the sheet. Typed text lives in a MutableState
 * shared with the caller and is cleared before it is handed to the view model. The microphone
 * button starts a RECORD_AUDIO permission request through the launcher it is given.
 */
package app.chat

import android.Manifest

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.nordedex.congo.data.model.ChatMessage
import com.nordedex.congo.data.model.ChatRole

import java.util.Locale

import theme.AccentColor
import theme.MutedText
import theme.QuotaExceeded
import theme.SheetBackground
import theme.TitleText

/**
 * Implements the (ColumnScope, Composer, Int) function type, so an instance can be passed wherever
 * column content is expected.
 */
class AssistantSheetContent(val listState: LazyListState,
    val messages: State<List<ChatMessage>>,
    val onSend: (String) -> Unit,
    val busy: State<Boolean>,
    val screen: String,
    val quota: State<AssistantQuotaState>,
    val expanded:
            State<Boolean>,
    val viewModel: ChatViewModel,
    val inputText: MutableState<String>,
    val cancelable: Boolean,
    val onDismiss: ManagedActivityResultLauncher<String, Boolean>) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = u1.runComposable(composer) {
        // Takes the full width and 85% of the available height. The weighted list below absorbs
        // whatever space the header, the chips and the input row leave, which keeps the input row
        // at the bottom.
        Column(
            Modifier.fillMaxWidth(1.0f).fillMaxHeight(0.85f)
                .background(SheetBackground, RectangleShape)
                .padding(horizontal = 12.dp)
        ) {
            // Header: avatar, title and monthly quota
            Row(Modifier.fillMaxWidth(1.0f), verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier.size(40.dp).clip(CircleShape).background(AccentColor),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(z7.g_2.o0(), contentDescription = null, modifier = Modifier.size(22.dp), tint = Color.White)
                }
                Spacer(Modifier.width(10.dp))
                Column(Modifier.weight(1.0f)) {
                    Text(
                        "Assistant NordeDex",
                        color = TitleText,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Text("Posez-moi vos questions sur votre vehicule", color = MutedText, fontSize = 13.sp)
                }
                // The quota label is hidden while loading. An unlimited quota shows a fixed label.
                // A limited one shows used/limit, and once used reaches the limit (for example
                // 10/10) the color switches to QuotaExceeded.
                if (!quota.value.loading) {
                    val value = quota.value
                    Text(
                        if (value.unlimited) "IA illimitée (test)" else "${value.used}/${value.limit} questions ce mois",
                        color = if (!quota.value.unlimited && quota.value.used >= quota.value.limit) QuotaExceeded else MutedText,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.W600
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            // The list fills the space between the header and the suggestions. Its scroll position
            // lives in the caller's listState, so the caller can read it or move it.
            LazyColumn(
                modifier = Modifier.weight(1.0f).fillMaxWidth(1.0f),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Reading both State values here makes the list recompose whenever the messages or
                // the busy flag change.
                chatMessageItems(messages.value, onSend, busy.value)
            }
            // Quick suggestions depend on the screen the sheet was opened from
            val suggestions: List<Suggestion> = when (screen.lowercase(Locale.getDefault())) {
                "maintenance" -> listOf(
                    SendSuggestion("Enregistrer une vidange"), SendSuggestion("Mes bougies"),
                    SendSuggestion("Courroie de distribution"), SendSuggestion("Filtre a air")
                )
                "home", "dashboard" -> listOf(
                    SendSuggestion("Ma vidange est faite"), SendSuggestion("Expliquer un code DTC"),
                    SendSuggestion("Ajouter mon vehicule"), NavigateState()
                )
                else -> listOf(SendSuggestion("Diagnostic"), SendSuggestion("Entretien"), SendSuggestion("Mes vehicules"))
            }
            // Stays false until any message has the USER role, so the chips are shown before the
            // user's first question.
            val hasUserMessage = messages.value.any { it.role == ChatRole.USER }
            // Visible while the sheet is expanded or before any user message. The chips fade in
            // and slide up from half their height over 300 ms.
            AnimatedVisibility(
                visible = expanded.value || !hasUserMessage,
                enter = fadeIn(tween(300)) + slideInVertically(tween(300, easing = FastOutSlowInEasing)) { it / 2 }
            ) {
                // The screen name is lowercased with the default locale, so "Dashboard" picks the
                // home/dashboard chips: three send chips plus a NavigateState. Unknown screens get
                // three generic chips.
                SuggestionChips(hasUserMessage, viewModel, expanded, suggestions, onSend)
            }
            // Input row: text field, send button and voice input
            Row(
                Modifier.fillMaxWidth(1.0f).padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Bound both ways to the shared inputText, so text set by the caller shows up
                // here. The field grows to at most three lines.
                OutlinedTextField(
                    value = inputText.value,
                    onValueChange = { inputText.value = it },
                    modifier = Modifier.weight(1.0f),
                    placeholder = { Text("Votre question...") },
                    maxLines = 3,
                    shape = RoundedCornerShape(16.dp)
                )
                // The text is captured before the field is cleared. This button sends through
                // viewModel.send, not through the onSend callback used by the list.
                IconButton(onClick = {
                    val text = inputText.value
                    inputText.value = ""
                    viewModel.send(text)
                }) {
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Envoyer")
                }
                // Enabled only when cancelable is true. A tap hands RECORD_AUDIO to the launcher
                // passed as onDismiss, and the Boolean result goes to that launcher's callback.
                IconButton(
                    onClick = { onDismiss.launch(Manifest.permission.RECORD_AUDIO) },
                    enabled = cancelable
                ) {
                    Icon(Icons.Filled.Mic, contentDescription = "Micro")
                }
            }
        }
    }
}
