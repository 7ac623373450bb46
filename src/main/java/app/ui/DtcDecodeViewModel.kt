// App-own class missing from the first commit, written from its caller (ComposeContent4 kind 0).
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.FunctionsCloudAiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** État de la feuille de décodage DTC et explication du code à la demande par l'IA. */
class DtcDecodeViewModel(private val ai: FunctionsCloudAiService) : ViewModel() {
    private val _ui = MutableStateFlow(DtcDecodeUi())
    val ui: StateFlow<DtcDecodeUi> = _ui

    fun explainWithAi() {
        val current = _ui.value
        _ui.value = current.copy(aiLoading = true, aiError = null)
        viewModelScope.launch {
            _ui.value = try {
                val answer = ai.generateChatAnswer("Explique simplement le code défaut ${current.code} : ${current.title}")
                _ui.value.copy(aiLoading = false, aiExplanation = answer)
            } catch (e: Exception) {
                _ui.value.copy(aiLoading = false, aiError = "Explication indisponible")
            }
        }
    }
}
