/*
 * Holds everything the report screen draws: loading and error flags, the analysis result, scanned
 * DTC codes, and the vehicle and feedback identifiers. Every field has a default, so
 * ReportUiState() is an empty starting state, and copy(...) derives updated snapshots.
 */
package app.ui.report

import app.repository.AppSettings
import com.nordedex.congo.service.ai.DtcAnalysisResult

data class ReportUiState(
    val loading: Boolean = false,
    val result: DtcAnalysisResult? = null,
    val dtcCodes: List<String> = emptyList(),
    val partialOffline: Boolean = false,
    val error: String? = null,
    val needsPaywall: Boolean = false,
    val appSettings: AppSettings? = null,
    val mileagePrompt: MileagePrompt? = null,
    val selectedVehicleModelId: String? = null,
    val dtcReportDocId: String? = null,
    val feedbackScanId: String? = null,
    val feedbackVehicleId: String? = null,
    val feedbackVehicleContext: Map<String, Any> = emptyMap(),
    val isDemoVehicle: Boolean = false,
)
