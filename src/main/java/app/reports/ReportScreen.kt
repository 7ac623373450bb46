/*
 * Shows the diagnostic report for one scan, driven by the ui state of DtcReportViewModel. A
 * launched effect hands the scan id to the view model when the screen opens or the id changes. The
 * state then selects one branch: loading text, the mileage prompt, an error with retry, or the
 * report with its feedback card. Remembered local holders keep the typed mileage, the opened code,
 * the feedback answer and the correction form across recompositions but lose them once the screen
 * leaves composition. Once app settings load, FilterPanel is drawn after the column, and a settled
 * state with nothing to show replaces this destination with the quota screen.
 */
package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.background.SuspendLambdaBranch
import app.buying.ui.AssessmentComposables
import app.nav.NavigateAction
import app.pricing.DeferredAction
import app.ui.ScreenCallback
import app.ui.report.DialogComposables
import app.ui.report.DtcReportViewModel
import app.ui.UiAction
import app.ui.report.ReportCardContent
import app.ui.report.ReportFeedbackViewModel
import app.ui.report.ResultComposables
import app.ui.report.SubmitResolvedCallback
import app.ui4.StateSetterLambda
import app.ui.report.ViewModelAction
import kotlinx.coroutines.CoroutineScope
import u1.erased

/**
 * Rapport de diagnostic d'un scan (ou du dernier scan du véhicule actif pour « latest », « basic »,
 * « history ») : l'analyse de ScanAnalysisCoroutine (crédits IA, kilométrage, rapport basique), la
 * demande de kilométrage, l'erreur avec nouvel essai, la feuille des crédits IA quand ils manquent
 * (demande d'un pack, rapport basique gratuit ; fermée sans rapport : l'écran de quota
 * « report/paywall »), les codes, l'avis sur le rapport et, s'il n'a pas aidé, la panne réellement trouvée.
 */
@Composable
fun ReportScreen(scanId: String?, navController: NavHostController) {
    val viewModel: DtcReportViewModel = hiltViewModel()
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val state by uiState
    // Keyed on scanId, so this runs again only when the id changes; a null id is passed on as an
    // empty string.
    LaunchedEffect(scanId) { (SuspendLambdaBranch(viewModel, scanId.orEmpty(), null, 23) as suspend CoroutineScope.() -> Unit)(this) }
    // True only when settings are loaded and nothing is pending or shown: settings present,
    // loading false, needsPaywall false, and result, error and mileagePrompt all null.
    val closedWithoutReport = state.appSettings != null && !state.loading && !state.needsPaywall &&
        state.result == null && state.error == null && state.mileagePrompt == null
    // Keyed on the flag, so the effect restarts each time it flips. Popping report/{scanId}
    // inclusively keeps Back from returning to this empty report.
    LaunchedEffect(closedWithoutReport) {
        if (closedWithoutReport) navController.navigate("report/paywall") { popUpTo("report/{scanId}") { inclusive = true } }
    }
    // openedCode is handed to the report card, and feedback stays null until the feedback card
    // sets it.
    val openedCode = remember { mutableStateOf<Any?>(null) }
    val feedback = remember { mutableStateOf<Any?>(null) }
    val mileage = remember { mutableStateOf("") }
    // Starts true; the ignore button sets it false, which hides the correction form until the
    // screen leaves composition.
    val correction = remember { mutableStateOf(true) }
    // Null until one of the three answer buttons sets it; the send action receives this holder
    // together with repair.
    val resolved = remember { mutableStateOf<Any?>(null) }
    val repair = remember { mutableStateOf("") }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text("Rapport de diagnostic", fontSize = 22.sp, fontWeight = FontWeight.Bold)
        // Copied into locals so the null checks in the when branches smart-cast them.
        val result = state.result
        val error = state.error
        val prompt = state.mileagePrompt
        // Branches are tested in order, so loading hides everything else and a mileage prompt
        // hides both an error and a result.
        when {
            state.loading -> Text("Analyse en cours…")
            prompt != null -> {
                content(DialogComposables.mileageTitle)()
                prompt.lastMileage?.let { Text("Dernier relevé : $it km") }
                OutlinedTextField(mileage.value, { mileage.value = it }, label = content(DialogComposables.mileageLabel),
                    supportingText = content(DialogComposables.mileageHint), singleLine = true)
                // Confirm passes the mileage holder itself rather than its current text.
                Button({ DeferredAction(5, viewModel, mileage).invoke() }, content = rowContent(DialogComposables.confirmButton))
                TextButton(ViewModelAction(viewModel, 0), content = rowContent(DialogComposables.skipButton))
            }
            error != null -> {
                Text(error)
                // Retry hands scanId, or an empty string when it is null, to DeferredAction.
                Button({ DeferredAction(2, viewModel, scanId.orEmpty()).invoke() }, content = rowContent(DialogComposables.retryButton))
            }
            result != null -> {
                ReportCardContent(result, uiState, openedCode, 0).invoke(this)
                Text("Urgence : ${result.urgency}")
                if (result.mainCause.isNotBlank()) Text("Cause principale : ${result.mainCause}")
                Text(if (result.canDrive) "Vous pouvez rouler prudemment." else "Ne roulez pas avec ce véhicule.")
                // The cost line appears only when the maximum is above zero, so a range of 0 – 0
                // is hidden.
                if (result.estimatedCostMax > 0) Text("Coût estimé : ${result.estimatedCostMin} – ${result.estimatedCostMax} FCFA")
                result.recommendations.forEach { Text("• $it") }
                result.conseilCongo?.let { Text(it) }
                if (state.partialOffline) Text("Rapport partiel (hors ligne).")
                val reportId = state.dtcReportDocId
                // The feedback card shows only while a report document id exists and no answer has
                // been recorded.
                if (reportId != null && feedback.value == null) ReportCardContent(viewModel, reportId, feedback, 1).invoke(this)
                // « Non, pas utile » : la panne réellement trouvée, envoyée dans ad_scan_feedback.
                if (feedback.value == true && correction.value) {
                    // Obtained only while the correction form is shown.
                    val feedbackViewModel: ReportFeedbackViewModel = hiltViewModel()
                    content(ResultComposables.resolvedQuestion)()
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedButton(StateSetterLambda(resolved, 20), content = rowContent(ResultComposables.yesButton))
                        OutlinedButton(StateSetterLambda(resolved, 21), content = rowContent(ResultComposables.partialButton))
                        OutlinedButton(StateSetterLambda(resolved, 22), content = rowContent(ResultComposables.noButton))
                    }
                    OutlinedTextField(repair.value, { repair.value = it }, label = content(ResultComposables.repairNote))
                    // Sends the first DTC code, or an empty string when the list is empty, and the
                    // feedback scan id, empty when null. uiState and correction go in as holders,
                    // not as their current values.
                    val submit = SubmitResolvedCallback(feedbackViewModel, state.feedbackScanId.orEmpty(), state.dtcCodes.firstOrNull().orEmpty(), uiState, correction)
                    Button(UiAction(submit, resolved, repair, 22), content = rowContent(ResultComposables.sendButton))
                    TextButton({ correction.value = false }, content = rowContent(ResultComposables.ignoreButton))
                }
            }
        }
    }
    // Drawn after the column, so it sits outside its scroll, and only once app settings have
    // loaded. Its last action hands "basic" to DeferredAction in place of a scan id.
    val settings = state.appSettings
    if (settings != null) {
        AssessmentComposables.FilterPanel(
            state.needsPaywall, settings, false, ViewModelAction(viewModel, 1), ScreenCallback(viewModel, 10),
            NavigateAction(navController, 5), { DeferredAction(2, viewModel, "basic").invoke() },
        )
    }
}

// The report's lambdas are ComposableLambda instances, handed on as the composable function types.
private fun content(lambda: Any): @Composable () -> Unit = erased(lambda)

/**
 * The same cast as content, for the slots that buttons fill inside a RowScope.
 */
private fun rowContent(lambda: Any): @Composable RowScope.() -> Unit = erased(lambda)
