package tasks

import androidx.lifecycle.viewModelScope
import app.certification.CertificationViewModel
import app.certification.ReportError
import app.certification.SuccessState
import kotlinx.coroutines.launch

/**
 * Tâche passée à un exécuteur, choisie par [kind]. 12 : transmet la certification scannée
 * ([argument] : reportId et jeton) pour l'utilisateur [uid], puis publie le résultat dans l'état du
 * CertificationViewModel [target].
 */
class BackgroundTask(private val target: Any?, private val argument: Any?, private val uid: String, private val kind: Int) : Runnable {
    override fun run() {
        val viewModel = target as CertificationViewModel
        val (reportId, token) = argument as Pair<*, *>
        viewModel.viewModelScope.launch {
            viewModel.mutableState.value = try {
                val result = CertificationViewModel.certifyViaBridge(viewModel, reportId as String, token as String, uid)
                // A refused or incomplete answer shows the bridge's own message.
                if (result.success && result.reportId != null) SuccessState(result.reportId, result.existing) else ReportError(result.message)
            } catch (e: Exception) {
                ReportError(e.message ?: "Certification impossible")
            }
        }
    }
}
