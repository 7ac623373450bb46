/*
 * Adds the live-data tiles to a lazy grid. Each selected parameter, in PidType.all order, gets a
 * card with its label, the current value formatted by ScanViewModel from the live reading, a line
 * chart built from the history list, and a detail button. pidValue turns one reading into the
 * number plotted for a parameter. Each chart keeps its own model producer, which is refilled when
 * its values change.
 */
package app.obd.grid

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.buying.NavRouteHandler
import app.dtc.PidType
import app.maintenance.Obd2LiveData
import app.obd.coroutines.PidChipLabel
import app.obd.coroutines.ScanViewModel
import com.nordedex.congo.R
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLineCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.lineSeries

/**
 * Une tuile par paramètre choisi, dans l'ordre du catalogue : sa valeur en direct, la courbe de
 * son historique ([history], les dernières lectures) et « Détail », qui [onDetail] avec le nom du paramètre.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun LazyGridScope.livePidTiles(
    selected: State<Set<PidType>>, viewModel: ScanViewModel, onDetail: NavRouteHandler, live: State<*>, history: State<*>,
) {
    // The set only decides membership; order comes from PidType.all, so tiles keep catalogue order
    // whatever order the user picked.
    val pids = PidType.all.filter { it in selected.value }
    items(pids.size) { i ->
        val pid = pids[i]
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(12.dp)) {
                PidChipLabel(pid)
                // live.value and history.value are cast unchecked, so they must hold an
                // Obd2LiveData and a list of them.
                Text(ScanViewModel.formatPidValue(pid, live.value as Obd2LiveData), fontSize = 26.sp, fontWeight = FontWeight.Bold)
                PidHistoryChart((history.value as List<Obd2LiveData>).map { pidValue(pid, it) })
                // onDetail receives the enum name, e.g. "RPM" for PidType.RPM.
                TextButton(onClick = { onDetail(pid.name) }) { Text(stringResource(R.string.obd_pid_detail)) }
            }
        }
    }
}

/** La courbe des dernières valeurs d'un paramètre (vico). */
@Composable
private fun PidHistoryChart(values: List<Double>) {
    val producer = remember { CartesianChartModelProducer() }
    // Keyed on the values list, so the series is replaced whenever the history changes; an empty
    // list leaves the previous series in place.
    LaunchedEffect(values) {
        if (values.isNotEmpty()) producer.runTransaction { lineSeries { series(values) } }
    }
    CartesianChartHost(rememberCartesianChart(rememberLineCartesianLayer()), producer, Modifier.fillMaxWidth().height(80.dp))
}

/**
 * Every parameter is turned into a Double so that one chart type serves all of them.
 */
private fun pidValue(pid: PidType, live: Obd2LiveData): Double = when (pid) {
    PidType.RPM -> live.rpm.toDouble()
    PidType.SPEED -> live.speed.toDouble()
    PidType.COOLANT_TEMP -> live.coolantTemp.toDouble()
    PidType.THROTTLE -> live.throttle.toDouble()
    PidType.BATTERY_VOLTAGE -> live.batteryVoltage
}
