package app.ui

import androidx.lifecycle.ViewModel
import app.dtc.EcuScanReport
import app.dtc.Faults
import app.dtc.ObdDtcHit
import app.maintenance.ObdConnection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for the DTC clear (effacement DTC) screen.
 */
class DtcClearViewModel(
    val obd2Service: ObdConnection,
    internal val dtcClearRepository: app.repository.DtcClearRepository,
    scanSessionCache: app.maintenance.StatusHolder
) : ViewModel() {

    private val _clearState = MutableStateFlow<ClearState>(ClearState.Ready)
    val clearState: StateFlow<ClearState> = _clearState.asStateFlow()

    internal val _statusMessage = MutableStateFlow<CheckState>(CheckIdle)
    val statusMessage: StateFlow<CheckState> = _statusMessage.asStateFlow()

    // Clear quota, updated while checking the quota.
    private val _quotaState = MutableStateFlow(app.repository.ClearQuota())
    val quotaState: StateFlow<app.repository.ClearQuota> = _quotaState.asStateFlow()

    /** The most recent vehicle scan report. */
    val vehicleData: StateFlow<EcuScanReport?> = scanSessionCache.error

    /** Live DTC catalogue from the scan session cache. */
    private val dtcCatalog: StateFlow<List<ObdDtcHit>> = scanSessionCache.messages

    /**
     * Human-readable label for a given DTC code. Prefers the ECU label from the
     * live DTC catalogue, otherwise falls back to the candidate label of the
     * scan report result whose fault list contains the code.
     */
    fun findDescription(code: String): String? {
        // A catalogue entry whose ecuLabel is non-null wins; a match with a null label falls
        // through to the scan report.
        dtcCatalog.value.firstOrNull { ki.t_2.v0(it.code, code) }?.ecuLabel?.let { return it }
        // With no scan report yet, the result is null.
        val faults = vehicleData.value ?: return null
        // The first matching result is used; its candidate label may still be null.
        return faults.getFaultResults()
            .firstOrNull { r ->
                val ff = r.outcome as? Faults
                // Only results whose outcome is Faults are considered, and codes match
                // case-insensitively, so "p0420" finds "P0420".
                ff != null && ff.dtcs.any { it.code.equals(code, ignoreCase = true) }
            }
            ?.candidate?.label
    }

    /** Fetches the clear quota and emits ConfirmResult with it. */
    suspend fun checkQuota(dtcCodes: List<String>) {
        _statusMessage.value = CheckingQuota("Vérification du quota…")
        // An exception thrown here leaves the status at CheckingQuota and skips the quota update.
        val quotaResult = dtcClearRepository.getDtcClearQuotaStatus()
        // The quota is stored before ConfirmResult is emitted, so observers reacting to the
        // confirmation already see the same quota in quotaState.
        _quotaState.value = quotaResult
        _statusMessage.value = ConfirmResult(dtcCodes, quotaResult)
    }

}
