/*
 * Holds Compose helpers for result screens and the assistant chat: a freeze-frame table, a
 * progress row shown while the assistant replies, and a floating button that opens the chat in a
 * bottom sheet. The panel takes its state from a Hilt-provided ChatViewModel and collects its
 * flows, so the button and sheet recompose when loading, messages or a proposed form action
 * change. A form action flows from the view model through a launched effect into the caller's
 * onAction, and is then cleared. Voice input chains two activity-result launchers: the audio
 * permission request first, then the speech recogniser, whose result goes back to the view model.
 */
package app.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableStateOf
import app.chat.AssistantSheetContent
import app.chat.ChatMessageItem
import app.ui.ScreenCallback
import app.chat.ChatViewModel
import app.dtc.FreezeFrameData
import app.vehicle.intelligence.IntelligenceScreens.LabeledValue
import java.security.PublicKey
import theme.ColorPalette
import u1.runComposable

object UiHelpers {
    /** Clé publique de vérification des rapports de réparation, lue une fois de res/raw. */
    @Volatile
    var publicKey: PublicKey? = null

    /** Image figée d'un code défaut : une ligne par valeur relevée, « — » quand elle manque. */
    @JvmStatic
    fun ResultContent(data: FreezeFrameData, composer: Composer, changed: Int) = runComposable(composer) {
        Column {
            // The elvis applies to the result of let, and the let lambda never returns null, so
            // the dash appears only when the field itself is null: rpm 850 shows "850 tr/min", and
            // a null speed shows "—".
            LabeledValue("Régime moteur", data.rpm?.let { "$it tr/min" } ?: "—")
            LabeledValue("Vitesse", data.speedKmh?.let { "$it km/h" } ?: "—")
            LabeledValue("Liquide de refroidissement", data.coolantTempC?.let { "$it °C" } ?: "—")
            LabeledValue("Papillon des gaz", data.throttlePercent?.let { "$it %" } ?: "—")
        }
    }

    /** Ligne de la conversation pendant que l'assistant rédige sa réponse. */
    @JvmStatic
    @Composable
    fun AssistantWritingIndicator() {
        Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(Modifier.size(14.dp), color = ColorPalette.accent, strokeWidth = 2.dp)
            Text("L'assistant écrit…", color = ColorPalette.textSecondary, fontSize = 13.sp)
        }
    }

    /**
     * Bouton de l'assistant sur l'écran [screen] : il ouvre le chat en feuille basse. Une action de
     * formulaire proposée par l'assistant, ou touchée dans un message, passe à [onAction].
     */
    @JvmStatic
    fun AssistantPanel(screen: String, onAction: (Any?) -> Any?, modifier: Modifier?, composer: Composer, changed: Int) = runComposable(composer) {
        // hiltViewModel returns the instance scoped to the nearest view-model store owner, so
        // other callers under that same owner get this same ChatViewModel.
        val viewModel: ChatViewModel = hiltViewModel()
        val loading by viewModel.loading.collectAsState()
        val formFill by viewModel.formFill.collectAsState()
        var open by remember { mutableStateOf(false) }
        // L'action est effacée une fois passée, pour ne pas être rejouée.
        LaunchedEffect(formFill) {
            formFill?.let {
                onAction(it)
                viewModel._formFill.value = null
            }
        }
        // A null modifier falls back to an empty Modifier. Tapping only opens the sheet, which
        // closes through onDismissRequest.
        FloatingActionButton(onClick = { open = true }, modifier = modifier ?: Modifier, containerColor = ColorPalette.accent) {
            Icon(Icons.AutoMirrored.Filled.Chat, contentDescription = "Assistant", tint = Color.White)
        }
        if (open) {
            // Voice input: the mic asks for RECORD_AUDIO, then Android's speech recogniser (fr-FR)
            // hands its transcript to the view model (ScreenCallback kind 4).
            val recognizer = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { ScreenCallback(viewModel, 4)(it) }
            // This launcher is declared after recognizer because its callback launches it. A
            // denied permission starts no recognition.
            val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) recognizer.launch(
                    Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fr-FR")
                )
            }
            // These states and the launchers are remembered inside the open branch, so closing the
            // sheet drops them. The next opening starts with empty input and a fresh list
            // position.
            val listState = rememberLazyListState()
            val inputText = remember { mutableStateOf("") }
            ModalBottomSheet(onDismissRequest = { open = false }) {
                // onAction takes Any?, so after the unchecked cast it still accepts the strings
                // the sheet passes. The states are handed over as State objects so the sheet reads
                // current values itself, and the negated loading flag is passed alongside them.
                @Suppress("UNCHECKED_CAST")
                AssistantSheetContent(
                    listState, viewModel.messages.collectAsState(), onAction as (String) -> Unit, viewModel.loading.collectAsState(), screen,
                    viewModel.quota.collectAsState(), viewModel.suggestionsExpanded.collectAsState(), viewModel, inputText,
                    !loading, micPermission,
                ).invoke(this, currentComposer, 0)
            }
        }
    }
}
