/*
 * Lays out the scan progress screen from a shared ScanProgressState, with a kind flag choosing
 * either the bare column or that column wrapped in a full-size Surface. Kind 0 stacks the progress
 * widgets, a weighted status list, a note and a trailing action that receives the content
 * callback.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.DiagnosticProgress
import common.LiveReadingNote
import common.ProgressIndicator
import common.ScanStatusList
import common.VehicleInfo
import ui.AppUtils

class ContentLayout(
    private val state: ScanProgressState,
    private val content: () -> Unit,
    private val kind: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any kind other than 0 goes to the Surface branch, which builds this class again with
        // kind 0, so the wrapping happens only once.
        when (kind) {
            0 -> Column(
                modifier = x1.a_2.b(Modifier.fillMaxSize(), d1.e0_2(3, 13))
                    .padding(horizontal = 24.dp, vertical = 28.dp)
            ) {
                DiagnosticProgress(state)
                AppUtils.Spacer(Modifier.height(20.dp))
                ProgressIndicator(state)
                AppUtils.Spacer(Modifier.height(16.dp))
                VehicleInfo(state)
                // Weight 1f gives the status list the column's leftover height, which keeps the
                // note and action pinned below it.
                ScanStatusList(state, Modifier.weight(1f).fillMaxWidth())
                AppUtils.Spacer(Modifier.height(12.dp))
                LiveReadingNote()
                AppUtils.Spacer(Modifier.height(8.dp))
                u1.g2_2.r(
                    content,
                    Modifier.fillMaxWidth(),
                    !state.cancelling
                ) {
                    ComposeContent3(state, 2)(this)
                }
            }
            else -> Surface(
                modifier = Modifier.fillMaxSize(),
                color = d2.r_2.e
            ) {
                ContentLayout(state, content, 0)()
            }
        }
    }
}
