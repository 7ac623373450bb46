/*
 * Draws one of four small Compose contents, chosen by kind, and casts payload to the type that
 * case needs. Case 0 compares a stored VIN and year with those read over OBD. Cases 1 and 2 show
 * one line of text. The last case hands a ViewModelAction and DialogComposables.lambdaB to r. Each
 * branch casts without a check, so a payload that does not match its kind throws
 * ClassCastException.
 */
package app.scan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dtc.ExpertStats
import app.ui.report.DialogComposables
import app.ui.report.DtcReportViewModel
import app.ui.report.ViewModelAction
import com.google.android.gms.internal.mlkit_common.a_2
import ui.AppUtils
import u1.Text
import u1.r

/**
 * Implements Function2 so that an instance can be passed as a composable body that takes the
 * composer and the change flags.
 */
class VinCheckContent(
    val payload: Any,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Nothing to redraw when the inputs are unchanged and the composer may skip.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                val prompt = payload as VinFichePrompt
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Tells the user that the OBD VIN differs from the record's VIN and that
                    // nothing was written silently.
                    Text(
                        "Le VIN OBD ne correspond pas à la fiche (aucune écriture silencieuse).",
                    )
                    AppUtils.Spacer(
                        modifier =
                            c_2.g(
                                modifier = Modifier,
                                size = 8,
                            ),
                    )
                    // A blank stored VIN is shown as a dash, so "  " with year 2015 gives "Fiche :
                    // — • 2015".
                    val currentText = if (prompt.currentVin.isBlank()) "—" else prompt.currentVin
                    Text(
                        text = "Fiche : " + currentText + " • " + prompt.currentYear,
                    )
                    // A null detectedYear is shown as "année inconnue"; currentYear is a non-null
                    // Int and is always printed.
                    Text(
                        text = "OBD : " + prompt.detectedVin + " • " + (prompt.detectedYear ?: "année inconnue"),
                    )
                }
            }

            1 -> {
                val profileLabel = payload as ScanResultUiModel
                Text(
                    text = profileLabel.deviceProfileLabel,
                )
            }

            2 -> {
                val receivedMessages = payload as ExpertStats
                Text(
                    text = a_2.j(receivedMessages.label, " · ", receivedMessages.value.formatted()),
                )
            }

            else -> {
                // Any kind other than 0, 1 or 2 falls here, so payload must then be a
                // DtcReportViewModel.
                val notice = payload as DtcReportViewModel
                r(
                    onClick = ViewModelAction(notice, 2),
                    content = DialogComposables.lambdaB,
                )
            }
        }
    }
}
