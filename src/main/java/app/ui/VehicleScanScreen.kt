/*
 * Builds the Compose UI of a vehicle scan screen, where the user picks a vehicle, picks and
 * connects a Bluetooth device, watches live readings and starts diagnosis, report export and two
 * further screens. VehicleScanScaffoldContent draws a gradient header and passes every parameter
 * on unchanged to VehicleScanBody. The body reads the State values and writes only to the
 * MutableState holders it was given, so all screen state belongs to the caller, apart from the
 * remembered scroll state and command list. User actions leave through viewModel methods and
 * top-level helper functions that receive those same holders, and changes to the holders show up
 * on the next recomposition. The live-data, diagnosis, report and secondary buttons are enabled
 * only while isLive is true and isBusy is false.
 */
package app.ui

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R
import com.nordedex.congo.data.model.VehicleModel
import app.data.DiagnosisRepository
import app.navigation.ScreenLauncher
import app.obd.CommandResult
import app.obd.DiagnosticCommand
import app.ui.components.NordeDexScreenBackground
import app.ui.components.CommandPicker
import app.ui.components.CommandResultCard
import app.ui.components.ConnectionStatusPanel
import app.ui.components.DeviceRow
import app.ui.components.EmptyStateCard
import app.ui.components.InfoCard
import app.ui.components.LiveValueTile
import app.ui.components.ScanScreenEffects
import app.ui.theme.AppColors
import kotlinx.coroutines.CoroutineScope

/**
 * Scaffold content of the scan screen: a gradient header with the vehicle name,
 * followed by the scrollable scan body.
 */
@Composable
internal fun VehicleScanScaffoldContent(
    padding: PaddingValues,
    vehicle: VehicleModel?,
    isLive: Boolean,
    vehicles: State<List<VehicleModel>>,
    vehicleMenuExpanded: MutableState<Boolean>,
    selectedVehicleLabel: String,
    selectedVehicle: MutableState<VehicleModel?>,
    connection: State<ActiveConnection?>,
    connectionStatus: State<ConnectionStatus>,
    viewModel: BluetoothScanViewModel,
    connectionTipDismissed: MutableState<Boolean>,
    bleDevices: State<List<BluetoothDevice>>,
    selectedDevice: MutableState<BluetoothDevice?>,
    classicDevices: State<List<BluetoothDevice>>,
    isConnecting: MutableState<Boolean>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
    onConnected: () -> Unit,
    isBusy: MutableState<Boolean>,
    selectedCommand: State<DiagnosticCommand>,
    liveDataLauncher: ScreenLauncher,
    rpm: State<Int?>,
    coolantTemp: State<Int?>,
    speed: State<Int?>,
    batteryVoltage: State<Double?>,
    commandInput: State<String>,
    commandResult: State<CommandResult?>,
    vehicleHint: State<String?>,
    diagnosisRepository: DiagnosisRepository,
    statusMessage: MutableState<String>,
    lastReportId: MutableState<String?>,
    lastReportPath: MutableState<String?>,
    reportExporter: ReportExporter,
    secondaryLauncher: ScreenLauncher
) {
    // The whole column scrolls, so the header scrolls away with the body rather than staying
    // pinned; the padding passed in by the caller is applied before scrolling, so the content is
    // inset from the caller's edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
    ) {
        // The background is set before the padding, so the gradient also fills the 16dp by 14dp
        // padded area around the title texts.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.linearGradient(
                        listOf(AppColors.HeaderGradientStart, AppColors.HeaderGradientEnd)
                    )
                )
                .padding(horizontal = 16.dp, vertical = 14.dp)
        ) {
            Column {
                // With a vehicle, brand and model are formatted into the resource string; trim()
                // drops any leading or trailing whitespace the result may carry, for instance when
                // one of the two fields is empty. Without a vehicle, a fixed default title is
                // used.
                val title = if (vehicle != null) {
                    stringResource(R.string.scan_header_with_vehicle, vehicle.brand, vehicle.model).trim()
                } else {
                    stringResource(R.string.scan_header_default)
                }
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = f3.v_2.p
                )
                // The subtitle is white at 55% alpha, which sets it below the full-white title.
                Text(
                    text = stringResource(R.string.scan_header_subtitle),
                    color = Color.White.copy(alpha = 0.55f),
                    fontSize = 12.sp
                )
            }
        }
        // Only the body sits inside this background wrapper; the gradient header above stays
        // outside it.
        NordeDexScreenBackground {
            // Every argument is forwarded under the same name, with vehicle placed near the end; a
            // new parameter has to be added to both signatures and to this call.
            VehicleScanBody(
                isLive = isLive,
                vehicles = vehicles,
                vehicleMenuExpanded = vehicleMenuExpanded,
                selectedVehicleLabel = selectedVehicleLabel,
                selectedVehicle = selectedVehicle,
                connection = connection,
                connectionStatus = connectionStatus,
                viewModel = viewModel,
                connectionTipDismissed = connectionTipDismissed,
                bleDevices = bleDevices,
                selectedDevice = selectedDevice,
                classicDevices = classicDevices,
                isConnecting = isConnecting,
                scope = scope,
                snackbarHostState = snackbarHostState,
                context = context,
                onConnected = onConnected,
                isBusy = isBusy,
                selectedCommand = selectedCommand,
                liveDataLauncher = liveDataLauncher,
                rpm = rpm,
                coolantTemp = coolantTemp,
                speed = speed,
                batteryVoltage = batteryVoltage,
                commandInput = commandInput,
                commandResult = commandResult,
                vehicleHint = vehicleHint,
                vehicle = vehicle,
                diagnosisRepository = diagnosisRepository,
                statusMessage = statusMessage,
                lastReportId = lastReportId,
                lastReportPath = lastReportPath,
                reportExporter = reportExporter,
                secondaryLauncher = secondaryLauncher
            )
        }
    }
}

/**
 * Body of the scan screen: vehicle choice, Bluetooth devices, the connect button,
 * the live data card and the diagnosis actions.
 */
@Composable
internal fun ColumnScope.VehicleScanBody(
    isLive: Boolean,
    vehicles: State<List<VehicleModel>>,
    vehicleMenuExpanded: MutableState<Boolean>,
    selectedVehicleLabel: String,
    selectedVehicle: MutableState<VehicleModel?>,
    connection: State<ActiveConnection?>,
    connectionStatus: State<ConnectionStatus>,
    viewModel: BluetoothScanViewModel,
    connectionTipDismissed: MutableState<Boolean>,
    bleDevices: State<List<BluetoothDevice>>,
    selectedDevice: MutableState<BluetoothDevice?>,
    classicDevices: State<List<BluetoothDevice>>,
    isConnecting: MutableState<Boolean>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
    onConnected: () -> Unit,
    isBusy: MutableState<Boolean>,
    selectedCommand: State<DiagnosticCommand>,
    liveDataLauncher: ScreenLauncher,
    rpm: State<Int?>,
    coolantTemp: State<Int?>,
    speed: State<Int?>,
    batteryVoltage: State<Double?>,
    commandInput: State<String>,
    commandResult: State<CommandResult?>,
    vehicleHint: State<String?>,
    vehicle: VehicleModel?,
    diagnosisRepository: DiagnosisRepository,
    statusMessage: MutableState<String>,
    lastReportId: MutableState<String?>,
    lastReportPath: MutableState<String?>,
    reportExporter: ReportExporter,
    secondaryLauncher: ScreenLauncher
) {
    // Called first in the body, with no arguments, so it depends on nothing passed into this
    // screen.
    ScanScreenEffects()
    // Each direct child emitted below gets 12dp of vertical spacing; conditional children that are
    // not emitted take up no gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // An empty vehicle list replaces the picker with an empty-state card; the same check
        // appears again further down to show the vehicle hint text.
        if (vehicles.value.isEmpty()) {
            EmptyStateCard(
                stringResource(R.string.scan_no_vehicle_title),
                stringResource(R.string.scan_no_vehicle_body)
            )
        } else {
            // The Box anchors the DropdownMenu to the button, so the menu opens at the button's
            // position.
            Box {
                // Clicking only opens the menu; the vehicle is chosen in the menu items.
                OutlinedButton(
                    onClick = { vehicleMenuExpanded.value = true },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    // The label comes precomputed from the caller and is not derived here from
                    // selectedVehicle, so the caller has to keep the two consistent.
                    Text(selectedVehicleLabel)
                }
                DropdownMenu(
                    expanded = vehicleMenuExpanded.value,
                    onDismissRequest = { vehicleMenuExpanded.value = false }
                ) {
                    // One item per vehicle, in list order, labelled "brand model"; clicking writes
                    // that vehicle into selectedVehicle and closes the menu in the same handler.
                    vehicles.value.forEach { item ->
                        DropdownMenuItem(
                            text = { Text("${item.brand} ${item.model}") },
                            onClick = {
                                selectedVehicle.value = item
                                vehicleMenuExpanded.value = false
                            }
                        )
                    }
                }
            }
        }

        Text(
            text = stringResource(R.string.scan_ignition_tip),
            color = AppColors.TextMuted,
            fontSize = 12.sp
        )
        Text(
            text = stringResource(R.string.scan_pairing_hint),
            color = AppColors.TextMuted,
            fontSize = 12.sp
        )

        // State.value is read once into a local so the null check smart-casts it for the panel
        // call, because a property read through State cannot be smart-cast.
        val activeConnection = connection.value
        if (activeConnection != null) {
            // The five lambdas are passed positionally, so their order alone binds each viewModel
            // call (disconnect, reconnect, forget, read device info, reset) to a slot of the
            // panel.
            ConnectionStatusPanel(
                activeConnection,
                connectionStatus.value,
                { viewModel.disconnect() },
                { viewModel.reconnect() },
                { viewModel.forgetDevice() },
                { viewModel.readDeviceInfo() },
                { viewModel.resetAdapter() }
            )
        }

        Text(
            text = stringResource(R.string.scan_detected_ble),
            color = AppColors.TextPrimary,
            fontSize = 13.sp,
            fontWeight = f3.v_2.i
        )
        Text(
            text = stringResource(R.string.scan_detected_ble_hint),
            color = AppColors.TextMuted,
            fontSize = 11.sp
        )

        // Pairing tip, shown until dismissed and only while nothing is connected.
        if (!connectionTipDismissed.value && connection.value == null) {
            // The tip content receives the mutable dismissed flag itself, not its value, along
            // with the viewModel.
            InfoCard(Modifier.fillMaxWidth()) {
                ConnectionTipContent(viewModel, connectionTipDismissed)
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // One row per BLE device, in list order; no key() is given, so Compose matches rows to
            // devices by position when the list changes.
            for (device in bleDevices.value) {
                // Selection compares addresses, not object identity, so a new BluetoothDevice
                // instance with the same address stays selected; with nothing selected, null never
                // equals an address, so no row is marked.
                val isSelected = selectedDevice.value?.address == device.address
                // Positional arguments are the device, its selected flag, the connected address
                // (null when nothing is connected), then the toggle-connection lambda and the
                // select lambda.
                DeviceRow(
                    device,
                    isSelected,
                    connection.value?.address,
                    { toggleDeviceConnection(device, viewModel, connection) },
                    { selectedDevice.value = device }
                )
            }
        }

        Text(
            text = stringResource(R.string.scan_paired_classic),
            color = AppColors.TextPrimary,
            fontSize = 13.sp,
            fontWeight = f3.v_2.i
        )
        // The paired classic list uses the same row logic; since selection goes by address, a
        // device listed in both sections is marked as selected in both.
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            for (device in classicDevices.value) {
                val isSelected = selectedDevice.value?.address == device.address
                DeviceRow(
                    device,
                    isSelected,
                    connection.value?.address,
                    { toggleDeviceConnection(device, viewModel, connection) },
                    { selectedDevice.value = device }
                )
            }
        }

        // A local copy allows the smart cast; the label falls back to the address when the device
        // name is null.
        val chosenDevice = selectedDevice.value
        if (chosenDevice != null) {
            Text(
                text = stringResource(R.string.scan_selection, chosenDevice.name ?: chosenDevice.address),
                color = AppColors.TextMuted,
                fontSize = 12.sp
            )
        }

        // Enabled only while no connection attempt is marked as running and a device is selected;
        // the helper receives the MutableState holders rather than their values, so it reads them
        // at the moment it runs.
        Button(
            onClick = {
                connectToSelectedDevice(
                    scope,
                    selectedDevice,
                    snackbarHostState,
                    context,
                    onConnected,
                    viewModel,
                    isConnecting
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = !isConnecting.value && selectedDevice.value != null,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.Primary,
                contentColor = Color.White
            )
        ) {
            // The button content depends on the isConnecting holder, so it changes while a
            // connection attempt is marked as running.
            ConnectButtonContent(isConnecting)
        }

        InfoCard(Modifier.fillMaxWidth()) {
            // The status card gets the live flag, the busy holder and the selected command as
            // State.
            LiveStatusContent(isLive, isBusy, selectedCommand)
        }

        // Modifier order matters here: the shadow comes before the background so both follow the
        // same 16dp rounded shape, and clickable comes before padding so the padded area is
        // tappable too; the tap is disabled while isLive is false.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(4.dp, RoundedCornerShape(16.dp))
                .background(AppColors.Primary, RoundedCornerShape(16.dp))
                .clickable(enabled = isLive) { openLiveData(viewModel, liveDataLauncher) }
                .padding(14.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.scan_live_data),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = f3.v_2.p
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 6dp dot whose colour follows isLive, matching the colour of the text
                    // beside it.
                    Box(
                        Modifier
                            .size(6.dp)
                            .background(if (isLive) AppColors.StatusLive else AppColors.TextMuted, CircleShape)
                    )
                    // "LIVE" and "OFF" are literals, not string resources, so they are not
                    // translated.
                    Text(
                        text = if (isLive) "LIVE" else "OFF",
                        color = if (isLive) AppColors.StatusLive else AppColors.TextMuted,
                        fontSize = 9.sp,
                        fontWeight = f3.v_2.i
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            // One of two hints is chosen by isLive: a detail hint while live, otherwise a hint to
            // connect.
            Text(
                text = if (isLive) {
                    stringResource(R.string.scan_live_detail_hint)
                } else {
                    stringResource(R.string.scan_live_connect_hint)
                },
                color = Color.White.copy(alpha = 0.45f),
                fontSize = 11.sp
            )
            Spacer(Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each tile shows the number as text, or a dash placeholder while the value is
                // null; for example, rpm 850 shows "850".
                LiveValueTile("RPM", rpm.value?.toString() ?: "\u2014")
                LiveValueTile(
                    stringResource(R.string.scan_tile_temp),
                    coolantTemp.value?.toString() ?: "\u2014"
                )
                LiveValueTile(
                    stringResource(R.string.scan_tile_speed),
                    speed.value?.toString() ?: "\u2014"
                )
                // The local allows a smart cast. String.format uses the default locale, so 12.64
                // shows as "12.6V", or "12,6V" in a locale with a decimal comma.
                val voltage = batteryVoltage.value
                LiveValueTile(
                    stringResource(R.string.scan_tile_battery),
                    if (voltage != null) String.format("%.1fV", voltage) else "\u2014"
                )
            }
        }

        // Opens live data through the same helper the secondary button uses later, with this
        // screen's launcher; the card above opens it through openLiveData instead, without the
        // snackbar arguments.
        OutlinedButton(
            onClick = {
                launchWhenLive(isLive, scope, viewModel, liveDataLauncher, snackbarHostState, context)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            enabled = !isBusy.value && isLive,
            shape = RoundedCornerShape(12.dp)
        ) {
            LiveDataButtonLabel()
        }

        // remember has no keys, so the supported-command list is read once while this composable
        // stays in the composition and is not read again if viewModel changes.
        val commands = remember { viewModel.commandCatalog.supportedCommands() }
        // The picker shows the current command, the list and the current input text; choosing a
        // command hands it, together with the selectedVehicle holder, to viewModel.selectCommand.
        CommandPicker(
            selectedCommand.value,
            commands,
            commandInput.value,
            { command -> viewModel.selectCommand(command, selectedVehicle) }
        )

        // A result is shown only when it exists and hasResponse is true; a result without a
        // response shows no card.
        val result = commandResult.value?.takeIf { it.hasResponse }
        if (result != null) {
            CommandResultCard(result)
        }

        if (vehicles.value.isEmpty()) {
            // A set vehicleHint is shown in the error colour; otherwise the default hint resource
            // is shown in the muted colour.
            Text(
                text = vehicleHint.value ?: stringResource(R.string.scan_no_vehicle_hint),
                color = if (vehicleHint.value != null) AppColors.StatusError else AppColors.TextMuted,
                fontSize = 12.sp
            )
        }

        // runDiagnosis receives the current vehicle value together with the selectedVehicle and
        // vehicles holders, and the busy, status and last-report holders, so it can read all of
        // them when it runs.
        Button(
            onClick = {
                runDiagnosis(
                    scope,
                    context,
                    onConnected,
                    isLive,
                    snackbarHostState,
                    viewModel,
                    vehicle,
                    diagnosisRepository,
                    isBusy,
                    statusMessage,
                    selectedVehicle,
                    vehicles,
                    lastReportId,
                    lastReportPath
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            enabled = !isBusy.value && isLive,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.Secondary,
                contentColor = Color.White
            )
        ) {
            DiagnosisButtonLabel()
        }

        // The export helper still receives isLive, even though the button is enabled only while
        // isLive is true.
        OutlinedButton(
            onClick = {
                exportVehicleReport(
                    scope,
                    isLive,
                    reportExporter,
                    vehicle,
                    selectedVehicle,
                    snackbarHostState,
                    context
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            enabled = !isBusy.value && isLive,
            shape = RoundedCornerShape(12.dp)
        ) {
            ReportButtonLabel()
        }

        // Same gating and helper as the live-data button, but with secondaryLauncher.
        OutlinedButton(
            onClick = {
                launchWhenLive(isLive, scope, viewModel, secondaryLauncher, snackbarHostState, context)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            enabled = !isBusy.value && isLive,
            shape = RoundedCornerShape(12.dp)
        ) {
            SecondaryLaunchButtonLabel()
        }

        // The status message is hidden while isBusy is true and whenever it is empty.
        if (statusMessage.value.length > 0 && !isBusy.value) {
            Text(
                text = statusMessage.value,
                color = AppColors.TextMuted,
                fontSize = 12.sp
            )
        }

        // Leaves room below the last button at the end of the scroll; it adds to the 12dp spacing
        // the column already puts before it.
        Spacer(Modifier.height(24.dp))
    }
}
