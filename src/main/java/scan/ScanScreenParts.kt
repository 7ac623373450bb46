/*
 * Compose parts of the OBD scan screen: permission and Bluetooth-off texts, an effect that resets
 * the scan phase, the unknown-VIN dialog, a device row and the screen body. ScanScreenBody reads
 * its state through State and MutableState holders supplied by its caller and writes back only
 * through them. Tapping a vehicle sets selectedVehicleId, a device card sets selectedDevice or
 * opens the device dialog, and the read button launches ScreenComposables.runScan in the given
 * scope. The device list shows discovered devices, or the view model's paired devices when
 * discovery found none.
 */
package scan

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ad.ScreenComposables
import app.dtc.ConnectionState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.nordedex.congo.data.model.ScanModel
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import vehicles.VehicleListViewModel

/** Textes de la demande des permissions Bluetooth et de l'alerte « Bluetooth désactivé ». */
object ScanPermissionTexts {
    /**
     * The RowScope receiver lets this label be passed directly as a Button's content.
     */
    val requestButton: @Composable RowScope.() -> Unit = { Text("Autoriser") }
    val bluetoothOffTitle: @Composable () -> Unit = { Text("Bluetooth d\u00e9sactiv\u00e9") }
    val bluetoothOffBody: @Composable () -> Unit = { Text("Activez le Bluetooth pour lire les codes avec le dongle OBD.") }
}

/** Une étape laissée par un scan ne survit pas à l'écran. */
@Composable
fun ScanPhaseEffect(phase: ScanPhase, onReset: () -> Unit) {
    // Keying on phase restarts the effect at each change, so the old phase's onDispose runs:
    // onReset fires when leaving any non-Idle phase and when the screen leaves composition during
    // a scan.
    DisposableEffect(phase) {
        onDispose { if (phase != ScanPhase.Idle) onReset() }
    }
}

/** Demande les permissions Bluetooth qui manquent encore. */
@OptIn(ExperimentalPermissionsApi::class)
@Suppress("UNUSED_PARAMETER")
fun onScanPermissionsChecked(permissions: MultiplePermissionsState, vehicleListViewModel: VehicleListViewModel) {
    // When every permission is already granted no request is made; otherwise a single request
    // covers the whole set.
    if (!permissions.allPermissionsGranted) permissions.launchMultiplePermissionRequest()
}

/** Le VIN lu ne correspond à aucun véhicule du garage : l'ajouter, ou garder les codes sans lui. */
@Composable
fun UnknownVinDialog(vin: String, phaseLabel: String, onAddVehicle: () -> Unit, onContinue: () -> Unit) {
    // Dismissing the dialog outside its buttons behaves like "Continuer sans" and calls
    // onContinue.
    AlertDialog(
        onDismissRequest = onContinue,
        confirmButton = { TextButton(onClick = onAddVehicle) { Text("Ajouter ce v\u00e9hicule") } },
        dismissButton = { TextButton(onClick = onContinue) { Text("Continuer sans") } },
        title = { Text("V\u00e9hicule inconnu") },
        text = {
            Column {
                Text("Le VIN $vin ne correspond \u00e0 aucun de vos v\u00e9hicules.")
                // The phase line appears only when phaseLabel has text; Idle's label is empty, so
                // nothing is shown for it.
                if (phaseLabel.isNotBlank()) Text(phaseLabel, fontSize = 12.sp)
            }
        },
    )
}

/**
 * Reading device.name needs the Bluetooth connect permission on recent Android; runCatching turns
 * a refused read into the "Appareil inconnu" label.
 */
@SuppressLint("MissingPermission")
@Composable
fun BluetoothDeviceRow(onDetails: () -> Unit, onSelect: () -> Unit, device: BluetoothDevice, isConnecting: Boolean) {
    // Tapping the row selects the device, while the info button takes its own click and calls
    // onDetails instead.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onSelect).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the name column the free width, keeping the spinner and info button at
        // the end of the row.
        Column(Modifier.weight(1f)) {
            Text(runCatching { device.name }.getOrNull() ?: "Appareil inconnu", fontWeight = FontWeight.Bold)
            Text(device.address, fontSize = 12.sp, color = Color.Gray)
        }
        // The spinner appears only while the caller marks this device as connecting.
        if (isConnecting) CircularProgressIndicator(Modifier.size(20.dp))
        IconButton(onClick = onDetails) { Icon(Icons.Filled.Info, contentDescription = "D\u00e9tails") }
    }
}

/** Corps de l'écran de scan : véhicule, liaison, appareils, lecture des codes et scans de la session. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ScanScreenBody(
    padding: PaddingValues,
    selectedVehicle: VehicleModel?,
    isConnected: Boolean,
    vehicles: State<List<VehicleModel>>,
    showDeviceSheet: MutableState<Boolean>,
    vehicleLabel: String,
    selectedVehicleId: MutableState<String?>,
    liveData: State<Boolean>,
    liveValues: State<Map<String, String>>,
    viewModel: ScanViewModel,
    showLiveData: MutableState<Boolean>,
    isConnecting: State<Boolean>,
    selectedDevice: MutableState<BluetoothDevice?>,
    connectedDevice: State<BluetoothDevice?>,
    showDeviceDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
    onBluetoothDisabled: () -> Unit,
    isReading: MutableState<Boolean>,
    connection: State<ConnectionState>,
    onPrimaryNavigation: () -> Unit,
    devices: State<List<BluetoothDevice>>,
    isDiscovering: State<Boolean>,
    lastDevice: State<BluetoothDevice?>,
    bluetoothError: State<String?>,
    history: State<List<ScanModel>>,
    logs: State<String>,
    vehicleSummary: State<String>,
    onCodesRead: (List<String>) -> Unit,
    phaseText: MutableState<String>,
    pendingCodes: MutableState<List<String>>,
    pendingVin: MutableState<String?>,
    callbacks: ScanCallbacks,
    onSecondaryNavigation: () -> Unit,
) {
    // The scaffold padding is applied before the scroll, so the scrolling area stays inside the
    // bars, and the inner 16dp padding scrolls with the content.
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(vehicleLabel, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // The vehicle summary line is skipped while it is blank.
        if (vehicleSummary.value.isNotBlank()) Text(vehicleSummary.value, color = Color.White, fontSize = 12.sp)
        // Choix du véhicule du scan parmi ceux du garage.
        vehicles.value.forEach { vehicle ->
            TextButton(onClick = { selectedVehicleId.value = vehicle.id }) {
                // trim removes the space left when brand or model is empty, so "Toyota " becomes
                // "Toyota".
                Text("${vehicle.brand} ${vehicle.model}".trim(), color = Color.White)
            }
        }
        Text(
            if (isConnected) "Dongle connect\u00e9" else "Dongle non connect\u00e9",
            color = Color.White,
        )
        // A Bluetooth error, such as the message caught when paired devices cannot be loaded, is
        // shown in light red until the holder is cleared.
        bluetoothError.value?.let { Text(it, color = Color(0xFFFF8A80), fontSize = 12.sp) }
        (devices.value.ifEmpty { viewModel.pairedDevices.value }).forEach { device ->
            ScreenComposables.BluetoothDeviceCard(
                device,
                selectedDevice.value?.address == device.address,
                if (isConnecting.value) selectedDevice.value?.address else null,
                { selectedDevice.value = device },
                { showDeviceDialog.value = true },
            )
        }
        // The button is disabled while isReading is true, so it cannot start a second read while
        // one is marked as running.
        Button(
            onClick = {
                scope.launch {
                    // runScan receives the shared holders (isReading, phaseText,
                    // selectedVehicleId, pendingCodes, pendingVin) and reports through them and
                    // onCodesRead; isConnected and selectedVehicle are the values from the latest
                    // composition.
                    ScreenComposables.runScan(
                        context, onBluetoothDisabled, isConnected, snackbarHostState, viewModel, selectedVehicle,
                        onCodesRead, isReading, phaseText, selectedVehicleId, vehicles, pendingCodes, pendingVin,
                    )
                }
            },
            enabled = !isReading.value,
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Lire les codes d\u00e9fauts") }
        // Shown only while phaseText holds text.
        if (phaseText.value.isNotBlank()) Text(phaseText.value, color = Color.White)
        // Each scan of the session is one line of its codes joined by a middle dot; a scan without
        // codes joins to an empty string, so "Aucun code" is shown.
        history.value.forEach { scan ->
            Text(scan.dtcCodes.joinToString(" \u00b7 ").ifBlank { "Aucun code" }, color = Color.White, fontSize = 13.sp)
        }
        // Log text is dimmed to 60% opacity and hidden while blank.
        if (logs.value.isNotBlank()) Text(logs.value, color = Color.White.copy(alpha = 0.6f), fontSize = 11.sp)
    }
}
