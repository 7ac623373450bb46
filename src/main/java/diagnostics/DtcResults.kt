/*
 * Builds the scan-result screen. DtcResultContent draws the decoded codes and raises flags in the
 * states created here. This function turns those flags into the premium offer dialog, the per-code
 * detail dialog and the telltale check that comes before clearing. Clearing itself runs through
 * clearViewModel, whose status message drives ClearDtcBackground.
 */
package diagnostics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.background.ScanActionsCoroutine
import app.dtc.lookup
import app.ui.CheckIdle
import app.ui.ClearDtcBackground
import app.ui.DtcClearViewModel
import app.ui.DtcResultContent
import app.ui.showTelltaleDialog
import com.nordedex.congo.R
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * Résultat d'un scan (« scan/result ») : le corps du premier commit, [DtcResultContent] (chaque code
 * décodé sur le téléphone, « Tout expliquer », relancer, trouver un mécanicien, enregistrer le
 * rapport, le quota d'effacement), sous les drapeaux qu'il laisse à son appelant : l'offre premium,
 * le code choisi et l'effacement (les voyants relevés, avertissement, quota, crédit, effacement
 * vérifié) par [clearViewModel].
 */
@Composable
fun DtcResultsScreen(
    codes: List<String>,
    onRescan: () -> Unit,
    onFindMechanic: (() -> Unit)?,
    onPlans: () -> Unit,
    vehicleId: String?,
    clearViewModel: DtcClearViewModel = hiltViewModel(),
) {
    // This scope belongs to the composition, so the quota check launched with it is cancelled when
    // the screen leaves.
    val scope = rememberCoroutineScope()
    val step = clearViewModel.statusMessage.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // The result content sets this to true to offer premium; the dialog below resets it on confirm
    // or dismiss.
    val premiumPrompt = remember { mutableStateOf(false) }
    // Holds the code whose details are open; null means no detail dialog is shown.
    val selectedCode = remember { mutableStateOf<String?>(null) }
    val telltales = remember { mutableStateOf(false) }
    Box(Modifier.fillMaxSize().background(AppColors.background)) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            DtcResultContent(
                codes, onRescan, onFindMechanic, clearViewModel.vehicleData.collectAsState(), clearViewModel, scope,
                snackbarHostState, stringResource(R.string.dtc_result_explained), premiumPrompt, selectedCode,
                telltales, stringResource(R.string.dtc_result_saved), clearViewModel.quotaState.collectAsState(),
            )
        }
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
    if (premiumPrompt.value) {
        AlertDialog(
            onDismissRequest = { premiumPrompt.value = false },
            confirmButton = { TextButton({ premiumPrompt.value = false; onPlans() }) { Text(stringResource(R.string.purchase_cta_launch)) } },
            dismissButton = { TextButton({ premiumPrompt.value = false }) { Text(stringResource(R.string.action_close)) } },
            title = { Text(stringResource(R.string.dtc_result_premium_title)) },
            text = { Text(stringResource(R.string.dtc_result_premium_body)) },
        )
    }
    // The title joins code and system, for example P0300 · Engine. The body keeps only non-blank
    // fields, joined by blank lines: title Misfire, empty technical text and impact Reduce speed
    // give Misfire, a blank line, then Reduce speed.
    selectedCode.value?.let { code ->
        val info = lookup(code)
        AlertDialog(
            onDismissRequest = { selectedCode.value = null },
            confirmButton = { TextButton({ selectedCode.value = null }) { Text(stringResource(R.string.action_close)) } },
            title = { Text("${info.code} · ${info.system}") },
            text = { Text(listOf(info.title, info.technical, info.drivingImpact).filter { it.isNotBlank() }.joinToString("\n\n")) },
        )
    }
    // The clearing job runs on the view model's scope, so it outlives this composable. A missing
    // vehicleId is passed as an empty string. The trailing Unit makes the lambda a () -> Unit for
    // the slots that take it.
    val confirm = { clearViewModel.viewModelScope.launch(block = ScanActionsCoroutine(clearViewModel, vehicleId ?: "", codes, null)); Unit }
    // Les voyants du tableau de bord sont relevés avant l'effacement (« Effacer les codes » lève [telltales]).
    if (telltales.value) showTelltaleDialog({ telltales.value = false; scope.launch { clearViewModel.checkQuota(codes) } }, { telltales.value = false })
    // The third callback sets the status back to CheckIdle. The same confirm lambda fills the
    // second and last positions, so both of those slots start the same clearing job.
    ClearDtcBackground(step.value, confirm, { clearViewModel._statusMessage.value = CheckIdle }, onPlans, confirm)
}
