/*
 * Renders one section of a report card's body from a DtcAnalysisResult, chosen by the integer
 * selector held with it. The result and selector are fixed when the object is built, so each
 * instance always draws the same section. Content is an extension on ColumnScope, so it can only
 * be called from inside a Column's content lambda. Both branches draw a bold heading, then body
 * text in the same error color, spaced 6dp apart.
 */
package app.ui.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.nordedex.congo.R
import com.nordedex.congo.service.ai.DtcAnalysisResult

import theme.ColorPalette

/**
 * Body of a report card: [kind] 0 shows the maintenance correlation,
 * any other value shows the list of recommendations.
 */
internal class ReportSectionLambda(
    private val result: DtcAnalysisResult,
    private val kind: Int,
) {
    @Composable
    fun ColumnScope.Content() {
        // Only the exact value 0 selects the correlation; every other value, including negatives
        // such as -1, falls through to the recommendations.
        when (kind) {
            0 -> {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(
                        stringResource(R.string.report_maintenance_link),
                        color = ColorPalette.ErrorRed2,
                        fontWeight = FontWeight.Bold,
                    )
                    // A null correlation still renders its Text, as an empty line under the
                    // heading.
                    Text(
                        result.maintenanceCorrelation.orEmpty(),
                        color = ColorPalette.ErrorRed2,
                    )
                }
            }

            else -> {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(
                        stringResource(R.string.report_recommendations),
                        color = ColorPalette.ErrorRed2,
                        fontWeight = FontWeight.Bold,
                    )
                    // An empty recommendations list leaves just the heading.
                    for (rec in result.recommendations) {
                        Text(
                            "- $rec",
                            color = ColorPalette.ErrorRed2,
                        )
                    }
                }
            }
        }
    }
}
