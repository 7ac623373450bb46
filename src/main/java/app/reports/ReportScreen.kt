package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.ui.report.DtcReportViewModel

/**
 * Rapport de diagnostic d'un scan (ou du dernier scan du véhicule actif pour « latest », « basic »,
 * « history ») : analyse par DtcReportViewModel, erreur avec nouvel essai, paywall quand les crédits
 * manquent.
 */
@Composable
fun ReportScreen(scanId: String?, navController: NavHostController) {
    val viewModel: DtcReportViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    LaunchedEffect(scanId) { viewModel.analyze(scanId.orEmpty()) }
    LaunchedEffect(state.needsPaywall) {
        if (state.needsPaywall) {
            viewModel.clearError()
            navController.navigate("report/paywall")
        }
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text("Rapport de diagnostic", fontSize = 22.sp, fontWeight = FontWeight.Bold)
        val result = state.result
        val error = state.error
        when {
            state.loading -> Text("Analyse en cours…")
            error != null -> {
                Text(error)
                Button({ viewModel.analyze(scanId.orEmpty()) }) { Text("Réessayer") }
            }
            result != null -> {
                if (state.dtcCodes.isNotEmpty()) Text("Codes : " + state.dtcCodes.joinToString(", "), fontWeight = FontWeight.SemiBold)
                Text("Urgence : ${result.urgency}")
                if (result.mainCause.isNotBlank()) Text("Cause principale : ${result.mainCause}")
                Text(if (result.canDrive) "Vous pouvez rouler prudemment." else "Ne roulez pas avec ce véhicule.")
                if (result.estimatedCostMax > 0) Text("Coût estimé : ${result.estimatedCostMin} – ${result.estimatedCostMax} FCFA")
                result.recommendations.forEach { Text("• $it") }
                result.conseilCongo?.let { Text(it) }
                if (state.partialOffline) Text("Rapport partiel (hors ligne).")
            }
        }
    }
}
