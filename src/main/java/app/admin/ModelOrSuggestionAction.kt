/*
 * Click callback that, by kind, either flips the kAiModel config value or sends text to the
 * assistant.
 */
package app.admin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ModelOrSuggestionAction(
    private val kind: Int,
    private val viewModel: AdminConfigViewModel,
    private val text: String,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 0 treats text as the current model and stores the other of the two identifiers,
            // so repeated clicks alternate between them.
            0 -> viewModel.setConfigValue(
                if (text == "deepseek-v4-pro") {
                    "gemini-1.5-flash"
                } else {
                    "deepseek-v4-pro"
                },
                "kAiModel",
            )
            else -> {
                if (!text.isBlank()) viewModel.viewModelScope.launch { viewModel.sendAssistant(text) }
            }
        }
    }
}
