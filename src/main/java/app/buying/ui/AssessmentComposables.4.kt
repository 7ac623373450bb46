package app.buying.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.buying.ActionDispatcher
import app.buying.BuyingAssessmentViewModel
import app.buying.ComposableSingletonsSetA
import app.buying.showPreinspectDialog
import app.catalog.ui.ShopScreenLambda
import app.repair.ScreenLambda
import app.screens.NavRouteAction
import app.ui.ContextContent
import app.ui.ScreenComposables
import app.ui.UiAction
import app.ui.maintenance.MaintenanceViewModel
import app.vehicle2.FlagSetterAction
import bc.e_2
import d2.r_2
import f3.v_2
import h2.f_2
import jj.b0_2
import jj.p_2
import u1.g2_2

var initialized: Boolean = false
var cachedPainter1: f_2? = null
var cachedPainter2: f_2? = null

@Composable
fun AssessmentScreen(assessmentId: String, navController: r5.b0_2) {
    val viewModel: BuyingAssessmentViewModel = viewModel()
    val assessmentState = viewModel.assessmentFlow.collectAsState()
    val isLoadingState = viewModel.loadingFlow.collectAsState()
    val context = LocalContext.current
    // Holds check marks across recompositions. It is read below to build the pre-inspection list.
    val checkedState = remember { mutableStateMapOf<String, Boolean>() }
    val showInspectionDialog = remember { mutableStateOf(false) }
    
    // Keyed on assessmentId, so the load runs again only when the id changes and not on every
    // recomposition.
    LaunchedEffect(assessmentId) {
        viewModel.loadAssessment(assessmentId)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        val assessmentModel = assessmentState.value
        if (assessmentModel == null) {
            if (isLoadingState.value) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = Color(0xFF1565C0))
                }
            } else {
                ReportErrorContent(ActionDispatcher(0, viewModel, assessmentId), NavRouteAction(navController, 1))
            }
            // Leaves the Column early, so verdict, list and buttons are only drawn once a model
            // exists. With no model, the spinner shows while loading, and the error content shows
            // otherwise.
            return
        }

        val score = assessmentModel.output.overallScore
        // Colour and label must use the same thresholds. Scores of 70 and above are green, 45 to
        // 69 are amber, and anything below 45 is red. For example, 45 gives "Avec précautions" and
        // 44 gives "Déconseillé".
        val verdictColor = when {
            score >= 70 -> Color(0xFF2E7D32)
            score >= 45 -> Color(0xFFF57F17)
            else -> Color(0xFFC62828)
        }
        val verdictText = when {
            score >= 70 -> "✅ Bon achat"
            score >= 45 -> "⚠️ Avec précautions"
            else -> "🚫 Déconseillé"
        }

        showAssessment(assessmentModel, verdictColor, verdictText, NavRouteAction(navController, 2))

        if (assessmentModel.localOnly) {
            showUnrecognizedDeviceNotice()
        }

        LazyColumn(
            modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
            content = ShopScreenLambda(assessmentModel, checkedState, navController, 10)
        )

        if (showInspectionDialog.value) {
            // Keys take the form "<category>_<pointIndex>", such as "Freins_0" for the first
            // point. A point that was never toggled has no entry and reads as null, so only points
            // explicitly set to true are listed.
            val items = buildList {
                assessmentModel.output.inspectionChecklist.forEach { category ->
                    category.points.forEachIndexed { index, point ->
                        val key = "${category.category}_$index"
                        if (checkedState[key] == true) {
                            add("${category.category}: ${point.label}")
                        }
                    }
                }
            }
            // Remembered so the same dismiss callback instance is reused across recompositions.
            val onDismiss = remember { FlagSetterAction(showInspectionDialog, 17) }
            showPreinspectDialog(assessmentModel, items, onDismiss)
        }

        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Remembered for the same reason as the dismiss callback. It shares the dialog flag
            // that the dialog itself clears.
            val onShowInspection = remember { FlagSetterAction(showInspectionDialog, 18) }
            g2_2.n(
                onClick = onShowInspection,
                modifier = Modifier.fillMaxWidth(),
                content = ComposableSingletonsSetA.inspectionButtonContent
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                g2_2.n(
                    onClick = UiAction(viewModel, context, assessmentModel, 12),
                    modifier = Modifier.weight(1f),
                    content = ComposableSingletonsSetA.primaryActionButtonContent
                )

                g2_2.a(
                    onClick = ActionDispatcher(1, context, assessmentModel),
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF25D366)
                    ),
                    content = ComposableSingletonsSetA.secondaryActionButtonContent
                )
            }
        }
    }
}

@Composable
fun InfoRow(
    label: String,
    sync: Long,
    dfn: Long,
    cli: Long,
    isHighlight: Boolean = false
) {
    // A highlighted row applies the chosen weight to the label and the last value, and tints that
    // last value amber.
    val fontWeight = if (isHighlight) v_2.p else v_2.e
    // The label column gets weight 1.2 against 1 for each of the three number columns.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(
            text = label,
            modifier = Modifier.weight(1.2f),
            fontSize = 11.sp,
            fontWeight = fontWeight
        )
        Text(
            text = formatWholeFrench(sync),
            modifier = Modifier.weight(1f),
            fontSize = 10.sp
        )
        Text(
            text = formatWholeFrench(dfn),
            modifier = Modifier.weight(1f),
            fontSize = 10.sp
        )
        Text(
            text = formatWholeFrench(cli),
            modifier = Modifier.weight(1f),
            fontSize = 10.sp,
            color = if (isHighlight) Color(0xFFF57F17) else r_2.i,
            fontWeight = fontWeight
        )
    }
}

@Composable
fun AssessmentHost(
    viewModel: MaintenanceViewModel = viewModel(),
    onBack: () -> Unit
) {
    val uiState = viewModel.state.collectAsState()
    val context = LocalContext.current
    Scaffold(
        topBar = ScreenLambda(uiState, viewModel, onBack, 6),
        floatingActionButton = ContextContent(context, 23),
        content = ScreenComposables(27, uiState, viewModel)
    )
}

// Creates the file at the given path when it does not exist yet.
fun closeQuietly(
    fileSystem: p_2,
    path: b0_2
) {
    if (!fileSystem.g(path)) {
        val fileHandle = fileSystem.m(path, false)
        // Only a RuntimeException from close propagates. Any other exception thrown while closing
        // the new handle is dropped.
        try {
            fileHandle.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (ignored: Exception) {}
    }
}

fun createConstraints(
    minWidth: Int,
    maxWidth: Int,
    minHeight: Int,
    maxHeight: Int
): Long {
    // Width and height are each checked for min ≤ max. Each failure message names the offending
    // pair, such as maxWidth(5) and minWidth(10).
    if (maxWidth < minWidth) {
        val message = "maxWidth(" + maxWidth + ") must be >= than minWidth(" + minWidth + ")"
        throw IllegalArgumentException(message.toString())
    }
    if (maxHeight < minHeight) {
        val message = "maxHeight(" + maxHeight + ") must be >= than minHeight(" + minHeight + ")"
        throw IllegalArgumentException(message.toString())
    }
    // Runs only after both ordering checks pass. Because min ≤ max has already been enforced, a
    // non-negative min also guarantees a non-negative max. For example, (10, 5, 0, 0) fails on
    // width order before this check is reached.
    if (minWidth < 0 || minHeight < 0) {
        throw IllegalArgumentException("minWidth($minWidth) and minHeight($minHeight) must be >= 0".toString())
    }
    return e_2.e(minWidth, maxWidth, minHeight, maxHeight)
}
