/*
 * Draws the scan landing screen as a chain of gates: Bluetooth permissions, then an enabled
 * adapter, then either the dongle choice or, once connected, the scan actions. Connection status,
 * saved dongle, nearby devices and scan progress all come as state from ObdScanViewModel, while
 * the garage's first vehicle labels the screen and receives saved scans. A shared busy flag and
 * message line tie the connect and read actions together: each sets them when it starts and clears
 * them when its coroutine ends. Codes that are read are saved for that vehicle and then passed to
 * onCodesRead.
 */
package ads

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AutoConnectStateConnected
import app.ui.DongleErrorMessages
import app.ui.DongleSelectAction
import app.ui.ObdScanViewModel
import app.vehicle2.VehiclesViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.nordedex.congo.R
import com.google.firebase.auth.FirebaseAuth
import com.nordedex.congo.data.model.ScanModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.AppColors

/** Un nom d'adaptateur OBD connu (obd, elm, vgate, vlink, icar, scantool, launch, neuradiag). */
private val dongleNames = listOf("obd", "elm", "vgate", "vlink", "icar", "scantool", "launch", "neuradiag")

/**
 * Accueil du scan : les autorisations Bluetooth, le Bluetooth éteint, l'adaptateur favori, les
 * adaptateurs jumelés ou trouvés, la connexion (VIN lu), puis la lecture des codes, les données en
 * direct et les tests OBD.
 */
@OptIn(ExperimentalPermissionsApi::class)
@SuppressLint("MissingPermission")
@Composable
internal fun ScanLandingContent(
    viewModel: ObdScanViewModel,
    vehiclesViewModel: VehiclesViewModel,
    onCodesRead: (Any?) -> Unit,
    onLiveData: () -> Unit,
    onTests: () -> Unit,
    onQuickScan: ((String, String?, Int?) -> Unit)? = null,
) {
    val context = LocalContext.current
    // From API 31 the two Bluetooth runtime permissions are requested; older versions ask for fine
    // location instead.
    val permissions = rememberMultiplePermissionsState(
        if (Build.VERSION.SDK_INT >= 31) listOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
        else listOf("android.permission.ACCESS_FINE_LOCATION")
    )
    val scope = rememberCoroutineScope()
    // Each collectAsState recomposes the screen when its flow changes, so the connection state,
    // dongle list and VIN update without a manual refresh.
    val favourite = viewModel.selectedDongle.collectAsState()
    val status = viewModel.connectionStatus.collectAsState()
    val progress = viewModel.uiStateFlow.collectAsState()
    val nearby = viewModel.nearbyDevices.collectAsState()
    val vehicles = vehiclesViewModel.vehicleList.collectAsState()
    // A second view model, resolved through Hilt, is used only for its scanRepository when the
    // read codes are saved.
    val scans: app.scan.ObdScanViewModel = androidx.hilt.navigation.compose.hiltViewModel()
    // This is the status line under the actions: progress text while connecting or reading, the
    // error after a failed connection, or null to hide it.
    val message = remember { mutableStateOf<String?>(null) }
    // Le véhicule montré en tête (et son scan rapide) vient du garage du compte.
    LaunchedEffect(Unit) { vehiclesViewModel.refreshVehicles() }
    // busy disables the favourite's connect button, the device rows and the read button while a
    // connection or read coroutine runs, so a second one cannot start from them.
    val busy = remember { mutableStateOf(false) }
    Column(
        Modifier.fillMaxSize()
            .background(Brush.verticalGradient(listOf(AppColors.gradientTop, AppColors.gradientBottom)))
            .verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(stringResource(R.string.scan_vehicle_label), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        vehicles.value.firstOrNull()?.let { Text("${it.brand} ${it.model}".trim(), color = Color.White, fontSize = 13.sp) }
        // Without every permission only the request is shown. return@Column ends the column here,
        // so nothing below touches the Bluetooth adapter.
        if (!permissions.allPermissionsGranted) {
            Text(stringResource(R.string.scan_bt_permission_title), color = Color.White, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.scan_bt_permission_body), color = Color.White)
            Button(onClick = { permissions.launchMultiplePermissionRequest() }) { Text(stringResource(R.string.scan_bt_permission_allow)) }
            return@Column
        }
        // A null manager or adapter is handled like a disabled adapter, so later lines can use
        // adapter without null checks.
        val adapter = context.getSystemService(BluetoothManager::class.java)?.adapter
        if (adapter == null || !adapter.isEnabled) {
            Text(stringResource(R.string.scan_bt_off_title), color = Color.White, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.scan_bt_off_body), color = Color.White)
            return@Column
        }
        // Only AutoConnectStateConnected counts as connected; any other status shows the dongle
        // choice.
        val connected = status.value == AutoConnectStateConnected
        val connect: (BluetoothDevice) -> Unit = { device ->
            busy.value = true
            message.value = context.getString(R.string.scan_connecting)
            scope.launch {
                val ok = viewModel.connectDevice(device)
                // A failure message is built from the text after the first ": " of the service's
                // last log line; for example, "ERR: timeout" passes "timeout". busy is cleared on
                // both outcomes.
                message.value = if (ok) null else DongleErrorMessages.errorMessage("", viewModel.obd2Service.lastLogLine.value.substringAfter(": "))
                busy.value = false
            }
        }
        // The saved dongle's name stays visible once connected, but its connect and forget buttons
        // appear only while disconnected.
        favourite.value?.let { dongle ->
            Text(stringResource(R.string.obd_favourite_dongle, dongle.alias), color = Color.White)
            if (!connected) Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The saved MAC is turned into a device through the adapter, so the favourite can
                // be connected even when it is neither bonded nor found nearby.
                Button(onClick = { connect(adapter.getRemoteDevice(dongle.mac)) }, enabled = !busy.value) { Text(stringResource(R.string.obd_connect)) }
                OutlinedButton(onClick = { viewModel.clearSavedDongle() }) { Text(stringResource(R.string.obd_forget_dongle), color = Color.White) }
            }
        }
        if (!connected) {
            // Bonded and nearby devices are merged, and duplicates by address keep the bonded
            // entry because it comes first. A device is kept only if its lowercase name contains a
            // known adapter name, so unnamed devices never appear.
            val devices = (adapter.bondedDevices.orEmpty() + nearby.value).distinctBy { it.address }
                .filter { d -> dongleNames.any { (d.name ?: "").lowercase().contains(it) } }
            Text(stringResource(R.string.scan_pick_dongle), color = Color.White, fontWeight = FontWeight.SemiBold)
            if (devices.isEmpty()) Text(stringResource(R.string.scan_no_dongle_detected), color = Color.White)
            devices.forEach { device ->
                Row(Modifier.fillMaxWidth().clickable(enabled = !busy.value) { connect(device) }.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text((device.name ?: device.address), Modifier.weight(1f), color = Color.White)
                    TextButton(onClick = DongleSelectAction(device, viewModel, favourite, 0)) {
                        // The label reads unfavourite when this device's address equals the saved
                        // dongle's MAC.
                        Text(stringResource(if (favourite.value?.mac == device.address) R.string.obd_unfavourite else R.string.obd_favourite), color = Color.White)
                    }
                }
            }
        } else {
            Text(stringResource(R.string.scan_dongle_connected), color = Color.White, fontWeight = FontWeight.SemiBold)
            progress.value.vin?.let { Text("VIN : $it", color = Color.White) }
            progress.value.vehicleLabel?.let { Text(it, color = Color.White) }
            Button(onClick = {
                busy.value = true
                message.value = context.getString(R.string.scan_phase_reading)
                scope.launch {
                    // Codes are read on the IO dispatcher inside a service session; only the codes
                    // are kept, with duplicates removed in first-seen order.
                    val codes = withContext(Dispatchers.IO) { viewModel.obd2Service.withSession { viewModel.obd2Service.queryFirstResponse() } }.map { it.code }.distinct()
                    // Comme ScreenComposables.runScan : le scan est gardé pour le véhicule choisi, ici celui montré en tête.
                    vehicles.value.firstOrNull()?.let { v ->
                        runCatching { scans.scanRepository.saveScan(ScanModel(vehicleId = v.id, userId = FirebaseAuth.getInstance().currentUser?.uid.orEmpty(), dtcCodes = codes, protocol = "OBD2")) }
                            .onFailure { e -> Toast.makeText(context, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show() }
                    }
                    // A failed save only shows a toast. busy and the message are still cleared,
                    // and onCodesRead still receives the codes, even when there is no vehicle and
                    // nothing was saved.
                    busy.value = false
                    message.value = null
                    onCodesRead(codes)
                }
            }, enabled = !busy.value, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.scan_read_dtc)) }
            // Live data and tests only call their callbacks without setting busy, so they stay
            // enabled during a read.
            OutlinedButton(onClick = onLiveData, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.scan_read_live_data), color = Color.White) }
            OutlinedButton(onClick = onTests, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.scan_obd_tests), color = Color.White) }
            // Le scan rapide porte sur le véhicule montré en tête, avec sa plaque et son kilométrage.
            vehicles.value.firstOrNull()?.let { v ->
                if (onQuickScan != null) OutlinedButton(onClick = { onQuickScan(v.id, v.plate, v.currentMileageKm ?: v.lastKnownMileage) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.scan_quick_scan), color = Color.White)
                }
            }
        }
        // Drawn last under whichever branch ran; it is never reached when a gate above returned
        // early.
        message.value?.let { Text(it, color = Color.White) }
    }
}

