package app.vehicle2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.nordedex.congo.R

/** Labels of ModeSelectorLambda's three fixed tabs (variant 0): the vehicle's info, maintenance and diagnostics. */
object ModeLabels {
    @JvmField val firstModeLabel: @Composable () -> Unit = { Text(stringResource(R.string.vehicle_detail_tab_info)) }
    @JvmField val secondModeLabel: @Composable () -> Unit = { Text(stringResource(R.string.vehicle_detail_tab_maintenance)) }
    @JvmField val thirdModeLabel: @Composable () -> Unit = { Text(stringResource(R.string.vehicle_detail_tab_scans)) }
}
