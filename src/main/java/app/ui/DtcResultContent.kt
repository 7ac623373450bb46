/*
 * Builds two Compose screens from state and callbacks passed in by the caller: the result list of
 * a trouble-code scan and a stepped buying-assistant wizard. DtcResultContent reads the scan
 * report, code list and clear quota, and writes only to the MutableState holders it receives: the
 * selected code, the clear-dialog flag and the premium prompt. Its explain and save actions go
 * through top-level helpers that share the view model, coroutine scope and snackbar host.
 * BuyingAssistantContent switches between a saved-assessment list and a three-step form based on
 * startNew and the step counter. It changes only those values or the navigation back stack.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.nordedex.congo.R
import com.nordedex.congo.data.model.SubscriptionTier
import app.buying.AnalysisSection
import app.buying.AssessmentUiState as AnalysisUiState
import app.buying.BuyingAssessmentViewModel
import app.buying.BuyingAssistantHeader as BuyingTopBar
import app.buying.ContextSection
import app.buying.ProgressStepper
import com.nordedex.congo.data.model.BuyingAssessmentModel as SavedAssessment
import app.buying.RecentAnalysesList as SavedAssessmentsList
import app.buying.WizardStepButton as StepNavigationBar
import app.buying.VehicleFormSection
import app.buying.currentYear
import app.buying.navigateToSubscription
import app.buying.openAssessment
import app.data.dao.VehicleCatalog
import app.repository.ClearQuota
import app.dtc.EcuScanReport
import app.dtc.Severity
import app.buying.ui.AssessmentComposables.Companion.CollapsibleEcuSection as ScanReportCard
import app.subscription.SubscriptionUiState
import app.ui.background.NordeDexScreenBackground
import app.transition.EmptyStateMessage as EmptyState
import app.transition.HeaderBackground as ScreenBackdrop
import app.transition.SurfaceContent as SurfaceCard
import app.ui.theme.AppColors
import kotlinx.coroutines.CoroutineScope

/**
 * The caller owns every MutableState passed here, so a click only sets a flag or value, and the
 * caller reacts to the change, for example by opening the clear dialog when showClearDialog turns
 * true.
 */
@Composable
fun DtcResultContent(
    codes: List<String>,
    onRescan: () -> Unit,
    onFindMechanic: (() -> Unit)?,
    reportState: State<EcuScanReport?>,
    viewModel: DtcClearViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    snackbarMessage: String,
    premiumPromptVisible: MutableState<Boolean>,
    selectedCode: MutableState<String?>,
    showClearDialog: MutableState<Boolean>,
    savedMessage: String,
    quotaState: State<ClearQuota>,
) {
    NordeDexScreenBackground {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The report card appears only once a non-null report exists, and it is independent of
            // whether any codes were found.
            val report = reportState.value
            if (report != null) {
                ScanReportCard(report)
            }
            // With no codes, the empty message replaces the count, the explain-all button and the
            // rows, but the clear, rescan, mechanic and save buttons below still show.
            if (codes.isEmpty()) {
                EmptyState(
                    stringResource(R.string.dtc_result_empty_title),
                    stringResource(R.string.dtc_result_empty_body),
                )
            } else {
                Text(
                    text = stringResource(R.string.dtc_result_count, codes.size),
                    color = AppColors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
                // One action covers the whole list. It gets the same snackbar text and
                // premium-prompt holder that each row receives.
                OutlinedButton(
                    onClick = {
                        explainAllCodes(viewModel, scope, snackbarHostState, snackbarMessage, premiumPromptVisible)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                ) {
                    Text(stringResource(R.string.dtc_result_explain_all))
                }
                // The prefix checks run in order, so the narrower P03 and P05 prefixes win over
                // P0. For example, "P0301" gives WARN, "P0420" gives SOON and "B1234" gives
                // NEUTRAL.
                for (code in codes) {
                    // Severity is derived from the code prefix
                    val severity = if (code.startsWith("P03") || code.startsWith("P05")) {
                        Severity.WARN
                    } else if (code.startsWith("P0")) {
                        Severity.SOON
                    } else {
                        Severity.NEUTRAL
                    }
                    // The click lambda is remembered per code, so each row keeps one instance
                    // across recompositions and tapping it stores that row's code in selectedCode.
                    SurfaceCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = remember(code) { { selectedCode.value = code } }),
                    ) {
                        // The row receives selectedCode as well, so it can read or change the
                        // selection itself, separately from the card click above.
                        DtcCodeRow(
                            code,
                            severity,
                            viewModel,
                            scope,
                            snackbarHostState,
                            snackbarMessage,
                            premiumPromptVisible,
                            selectedCode,
                        )
                    }
                }
            }
            // The button only raises showClearDialog, and the confirmation and the clearing itself
            // happen wherever that flag is observed.
            Button(
                onClick = remember { { showClearDialog.value = true } },
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = Color.White),
            ) {
                Text(stringResource(R.string.dtc_result_clear_codes))
            }
            OutlinedButton(
                onClick = onRescan,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = RoundedCornerShape(12.dp),
            ) {
                Text(stringResource(R.string.dtc_result_rescan))
            }
            // The mechanic button is shown only when the caller supplies a handler.
            if (onFindMechanic != null) {
                Button(
                    onClick = onFindMechanic,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = Color.White),
                ) {
                    Text(stringResource(R.string.dtc_result_find_mechanic))
                }
            }
            // The current code list is passed at click time, so the save captures whatever codes
            // this composition shows.
            OutlinedButton(
                onClick = { saveReport(viewModel, scope, codes, snackbarHostState, savedMessage) },
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = RoundedCornerShape(12.dp),
            ) {
                Text(stringResource(R.string.dtc_result_save_report))
            }
            // A limit of zero or less means no quota applies, and the pitch text is shown instead
            // of a count.
            val quotaText = if (quotaState.value.limit > 0) {
                val quota = quotaState.value
                // The remaining count is clamped at zero before display. For example, limit 3 and
                // used 5 give -2, which is shown as 0 while used and limit still show 5 and 3.
                val remaining = quota.limit - quota.used
                stringResource(
                    R.string.dtc_result_clear_remaining,
                    if (remaining < 0) 0 else remaining,
                    quotaState.value.used,
                    quotaState.value.limit,
                )
            } else {
                stringResource(R.string.dtc_result_clear_pitch)
            }
            Text(
                text = quotaText,
                modifier = Modifier.padding(top = 4.dp),
                color = AppColors.textMuted,
                fontSize = 12.sp,
            )
            Text(
                text = stringResource(R.string.dtc_result_clear_caveat),
                color = AppColors.textMuted,
                fontSize = 11.sp,
            )
        }
    }
}

/**
 * The wizard's position lives in step and startNew, which the caller holds. Make, model and year
 * are read only to gate leaving the first step.
 */
@Composable
fun BuyingAssistantContent(
    padding: PaddingValues,
    navController: NavController,
    startNew: MutableState<Boolean>,
    savedAssessments: State<List<SavedAssessment>>,
    step: MutableIntState,
    catalog: VehicleCatalog,
    viewModel: BuyingAssessmentViewModel,
    subscriptionState: State<SubscriptionUiState>,
    tierState: State<SubscriptionTier>,
    remainingAnalyses: State<Int>,
    analysisState: State<AnalysisUiState>,
    make: State<String>,
    model: State<String>,
    year: State<String>,
) {
    Box(modifier = Modifier.fillMaxSize().padding(padding)) {
        ScreenBackdrop(null)
        Column(modifier = Modifier.fillMaxSize()) {
            BuyingTopBar(onNavigateBack = { navController.popBackStack() })
            // The saved list shows only while startNew is false and at least one assessment
            // exists. Its last callback sets startNew, which switches this branch to the wizard.
            if (!startNew.value && savedAssessments.value.isNotEmpty()) {
                SavedAssessmentsList(
                    savedAssessments.value,
                    { assessment -> navController.openAssessment(assessment) },
                    remember { { startNew.value = true } },
                )
            } else {
                ProgressStepper(step.intValue)
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp),
                ) {
                    // A step value outside 0 to 2 renders only the spacer below.
                    when (step.intValue) {
                        0 -> VehicleFormSection(catalog, viewModel)
                        1 -> ContextSection(viewModel)
                        // The plan entry comes from the subscription catalog keyed by the current
                        // tier, and the loading flag is true only while analysisState holds
                        // LoadingState.
                        2 -> AnalysisSection(
                            catalog,
                            viewModel,
                            subscriptionState.value.catalog.get(tierState.value),
                            remainingAnalyses.value,
                            analysisState.value is app.buying.LoadingState,
                            { viewModel.submitAssessment() },
                            { navController.navigateToSubscription() },
                        )
                        else -> Unit
                    }
                    Spacer(Modifier.height(16.dp))
                }
                // Because && binds tighter than ||, every step after the first is always allowed
                // to advance. On step 0, a year of "abc" becomes 0 through the null fallback and
                // fails the range, and the next year passes while the year after it fails.
                StepNavigationBar(
                    step.intValue,
                    {
                        // Back goes one step down first. On step 0 it returns to the saved list
                        // when there is one, which clears startNew, and otherwise leaves the
                        // screen.
                        when {
                            step.intValue > 0 -> step.intValue -= 1
                            savedAssessments.value.isNotEmpty() -> startNew.value = false
                            else -> navController.popBackStack()
                        }
                    },
                    remember { { step.intValue += 1 } },
                    // The first step needs a make, a model and a plausible model year
                    step.intValue != 0 ||
                        !make.value.isBlank() && !model.value.isBlank() &&
                        (year.value.toIntOrNull() ?: 0) in 1980..currentYear + 1,
                )
            }
        }
    }
}
