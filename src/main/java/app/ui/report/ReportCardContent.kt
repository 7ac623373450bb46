/*
 * Draws one of two unrelated report cards, chosen by mode, from untyped constructor arguments that
 * are cast to the types that mode expects. In mode 0, payload is a DtcAnalysisResult and
 * stateOrTitle a State<ReportUiState>. In any other mode, they are a DtcReportViewModel and a
 * request id String. pendingState is the one output in both modes. It receives the clicked
 * DtcDecryptItem in mode 0, or a Boolean after a feedback answer otherwise, so the caller must
 * read it according to the mode it passed.
 */
package app.ui.report

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.cards.ReportItemCard
import app.ui.theme.ColorPalette
import com.nordedex.congo.R
import com.nordedex.congo.service.ai.DtcAnalysisResult
import com.nordedex.congo.service.ai.DtcDecryptItem

// Card content: mode 0 lists the report's DTC codes, any other mode shows the feedback question
// with its yes/no buttons.

internal class ReportCardContent(
    private val payload: Any,
    private val stateOrTitle: Any,
    private val pendingState: MutableState<Any?>,
    private val mode: Int,
) : @Composable (ColumnScope) -> Unit {
    /**
     * The cast to State<ReportUiState> is unchecked because of type erasure: only the State part
     * is verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: ColumnScope) {
        when (mode) {
            0 -> {
                // A payload or stateOrTitle that does not match the mode throws ClassCastException
                // here during composition.
                val result = payload as DtcAnalysisResult
                val uiState = stateOrTitle as State<ReportUiState>
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(
                        text = stringResource(R.string.report_section_codes),
                        color = ColorPalette.Accent,
                        fontWeight = FontWeight.Bold,
                    )
                    // Without decrypted entries, fall back to the raw codes of the UI state.
                    val decrypts =
                        result.codeDecrypts.ifEmpty {
                            // Example: with no decrypts and dtcCodes of ["P0420"], one item is
                            // built whose code and title are both "P0420". Reading uiState.value
                            // here makes the card recompose when the state changes.
                            uiState.value.dtcCodes.map { code ->
                                DtcDecryptItem(
                                    code = code,
                                    title = code,
                                )
                            }
                        }
                    // A click stores the whole item in pendingState, although the card itself
                    // shows only item.code.
                    decrypts.forEach { item ->
                        ReportItemCard(
                            modifier = Modifier.fillMaxWidth().clickable { pendingState.value = item },
                        ) {
                            Text(text = item.code)
                        }
                    }
                }
            }
            else -> {
                // Every mode other than 0 lands here, not just 1.
                val vm = payload as DtcReportViewModel
                val requestId = stateOrTitle as String
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.report_feedback_question),
                        color = Color.Gray,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        // A "yes" answer submits isCorrect = true and then sets pendingState to
                        // false. This is the reverse of the "no" button below.
                        OutlinedButton(
                            onClick = {
                                vm.submitFeedback(requestId, isCorrect = true)
                                pendingState.value = false
                            },
                            border = BorderStroke(1.dp, Color(0xFF2E7D32)),
                        ) {
                            Text(stringResource(R.string.report_feedback_yes))
                        }
                        // A "no" answer submits isCorrect = false and sets pendingState to true.
                        OutlinedButton(
                            onClick = {
                                vm.submitFeedback(requestId, isCorrect = false)
                                pendingState.value = true
                            },
                            border = BorderStroke(1.dp, Color(0xFFCC2200)),
                        ) {
                            Text(stringResource(R.string.report_feedback_no))
                        }
                    }
                }
            }
        }
    }
}
