package app.dashboard

import androidx.lifecycle.ViewModel
import app.dtc.PidType
import app.maintenance.Obd2LiveData
import app.maintenance.ObdConnection
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Tableau de bord en direct : état de la liaison OBD, dernier relevé et son heure, et
 * l'historique récent de chaque paramètre suivi (pour les courbes).
 */
class DashboardViewModel(
    val obdManager: ObdConnection,
    val liveDataRepository: LiveDataRepository
) : ViewModel() {
    val isConnected = MutableStateFlow(false)
    val liveData = MutableStateFlow<Obd2LiveData?>(null)
    val lastUpdateMillis = MutableStateFlow(0L)
    val pidHistory = MutableStateFlow<Map<PidType, List<Float>>>(emptyMap())
}
