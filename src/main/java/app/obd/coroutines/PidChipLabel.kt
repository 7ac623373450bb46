/*
 * Maps each live parameter to its string resource and draws it as a Text.
 */
package app.obd.coroutines

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dtc.PidType
import com.nordedex.congo.R

/** Libellé d'un paramètre lu en direct. */
@Composable
internal fun PidChipLabel(pid: PidType) = Text(stringResource(pidLabel(pid)))

/**
 * The when has no else branch, so a new PidType entry will not compile until it is given a label
 * here.
 */
internal fun pidLabel(pid: PidType): Int = when (pid) {
    PidType.RPM -> R.string.obd_pid_rpm
    PidType.SPEED -> R.string.obd_pid_speed
    PidType.COOLANT_TEMP -> R.string.obd_pid_coolant
    PidType.THROTTLE -> R.string.obd_pid_throttle
    PidType.BATTERY_VOLTAGE -> R.string.obd_pid_voltage
}
