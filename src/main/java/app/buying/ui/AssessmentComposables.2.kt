package app.buying.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nordedex.congo.R
import com.nordedex.congo.data.model.ScanModel
import com.nordedex.congo.data.model.VehicleHandshakePayload
import com.nordedex.congo.data.model.VehicleModel
import app.util.generateQrBitmap
import app.subscription.SubscriptionViewModel
import app.vehicle2.VehicleDetailViewModel
import app.vehicle2.VehiclesViewModel
import app.transition.EmptyStateMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import q8.BrandAccent
import q8.BrandPrimary
import q8.BrandPrimaryDark
import q8.TextSecondary
import app.maintenance2.VehicleIdentityFormat
import app.data.dao.InterventionReportEntity

@JvmField
var initialized_VehicleDetailContent = false

// ═══════════════════════════════════════════════════════════════
// VEHICLE DETAIL SCREEN
// ═══════════════════════════════════════════════════════════════

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VehicleDetailContent(
    vehicleId: String, onBack: () -> Unit, onCertify: () -> Unit, onEdit: () -> Unit,
    onDelete: () -> Unit, onScanSelected: (ScanModel) -> Unit,
    onReportSelected: (InterventionReportEntity) -> Unit, onShare: () -> Unit
) {
    val vehicleViewModel: VehiclesViewModel = viewModel()
    var showMileageModal by remember { mutableStateOf(false) }
    val detailViewModel: VehicleDetailViewModel = viewModel()
    val context = LocalContext.current
    val scans by detailViewModel.scans.collectAsState()
    val isLoadingScans by detailViewModel.isLoadingScans.collectAsState()
    val scansError by detailViewModel.scansError.collectAsState()
    val bookletRecords by detailViewModel.bookletRecords.collectAsState()
    val isLoadingBooklet by detailViewModel.isLoadingBooklet.collectAsState()
    val interventionReports by detailViewModel.interventionReports.collectAsState()
    val subViewModel: SubscriptionViewModel = viewModel()
    val subState by subViewModel.uiState.collectAsState()
    val subTier = subState.currentTier
    val universalSummary by vehicleViewModel.universalSummary.collectAsState()
    var selectedTab by remember { mutableIntStateOf(0) }
    var vehicle by remember { mutableStateOf<VehicleModel?>(null) }
    var transmissionType by remember { mutableStateOf("unknown") }
    var showGearboxDialog by remember { mutableStateOf(false) }
    var showIdentityDialog by remember { mutableStateOf(false) }
    var isSavingTransmission by remember { mutableStateOf(false) }
    var isSavingIdentity by remember { mutableStateOf(false) }
    var identityError by remember { mutableStateOf<String?>(null) }
    // Identity inputs are reset whenever another vehicle is shown
    var chassisInput by remember(vehicleId) { mutableStateOf("") }
    var plateInput by remember(vehicleId) { mutableStateOf("") }
    var fieldsInitialized by remember(vehicleId) { mutableStateOf(false) }

    if (showMileageModal) {
        // Same fallback order as the seeded mileage text: current mileage, then last known, then
        // 0.
        val lastKnownMi = vehicle?.currentMileageKm ?: vehicle?.lastKnownMileage ?: 0
        showNumberInput(
            lastKnownMi,
            { showMileageModal = false },
            { mileageKm ->
                vehicle?.let { vehicleViewModel.updateMileage(context, it, mileageKm) }
                showMileageModal = false
            }
        )
    }

    var showHandshakeQr by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    var isDeleting by remember { mutableStateOf(false) }
    var mileageText by remember { mutableStateOf("") }
    var showCertRequestDialog by remember { mutableStateOf(false) }
    var certRequestCode by remember { mutableStateOf("") }
    var showCertQr by remember { mutableStateOf(false) }
    var certPayload by remember { mutableStateOf<VehicleHandshakePayload?>(null) }

    val clipboard = LocalClipboardManager.current
    val dash = stringResource(R.string.vehicle_detail_dash)
    // Resolved here, during composition, because the updateTransmission callback that shows this
    // message runs outside composition, where stringResource cannot be called.
    val gearboxNotRegistered = stringResource(R.string.vehicle_detail_gearbox_not_registered)
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on vehicleId so the observer always refreshes the vehicle now on screen. onDispose
    // removes the old observer so refreshes never pile up. A newly added observer is replayed the
    // events up to the current lifecycle state, so if the screen is already resumed, refresh runs
    // at once as well as on every later resume.
    DisposableEffect(lifecycleOwner, vehicleId) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                detailViewModel.refresh(vehicleId)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    LaunchedEffect(vehicleId) {
        detailViewModel.loadVehicle(vehicleId)
        val loaded = vehicleViewModel.getVehicle(vehicleId)
        vehicle = loaded
        // Seeding happens once per vehicleId, because fieldsInitialized is keyed on it. If
        // getVehicle returns null, vehicle stays null, the inputs stay empty and every
        // vehicle-dependent button stays disabled. A missing transmission type becomes "unknown",
        // which matches neither segmented option.
        if (loaded != null && !fieldsInitialized) {
            transmissionType = loaded.transmissionType ?: "unknown"
            // Current mileage wins over last known. For example, currentMileageKm null and
            // lastKnownMileage 84000 gives "84000"; both null gives "".
            mileageText = (loaded.currentMileageKm ?: loaded.lastKnownMileage)?.toString() ?: ""
            chassisInput = loaded.chassisNumber ?: ""
            plateInput = loaded.plate ?: ""
            fieldsInitialized = true
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.linearGradient(listOf(BrandPrimary, BrandPrimaryDark)))
                .padding(horizontal = 16.dp, vertical = 14.dp)
        ) {
            Text(
                text = stringResource(R.string.vehicle_detail_title),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                text = stringResource(R.string.vehicle_detail_id, vehicleId),
                color = TextSecondary,
                fontSize = 12.sp
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                OutlinedButton(onClick = onBack, modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.vehicle_detail_back))
                }
                OutlinedButton(
                    onClick = { showHandshakeQr = true },
                    modifier = Modifier.weight(1f),
                    enabled = vehicle != null
                ) {
                    Text(stringResource(R.string.vehicle_detail_handshake))
                }
                // A new certification request is only possible while none is running
                val canRequestCert = vehicle != null &&
                    vehicle?.certRequestStatus !in listOf("pending", "technician_assigned", "in_progress")
                // Enabled when the status is null, blank, "report_ready" or any value other than
                // the three running ones.
                Button(
                    onClick = { showCertRequestDialog = true },
                    modifier = Modifier.weight(1f),
                    enabled = canRequestCert,
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2E7D32))
                ) {
                    Text(stringResource(R.string.vehicle_detail_request_cert))
                }
            }

            if (vehicle != null) {
                Button(
                    onClick = onCertify,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = BrandAccent)
                ) {
                    Text(stringResource(R.string.vehicle_detail_certify))
                    Spacer(Modifier.width(6.dp))
                    // The subscription tier is rendered with its toString form beside the label.
                    Text(subTier.toString(), fontSize = 12.sp)
                }
                OutlinedButton(onClick = onEdit, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.vehicle_detail_edit))
                }
                OutlinedButton(onClick = { showMileageModal = true }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.vehicle_detail_update_mileage))
                }
                OutlinedButton(onClick = onDelete, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.vehicle_detail_delete))
                }
            }

            // The indicator indexes tabPositions with selectedTab, so selectedTab must stay within
            // 0..2, one value per tab in the list below.
            TabRow(
                selectedTabIndex = selectedTab,
                containerColor = Color.White,
                contentColor = BrandAccent,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                        color = BrandAccent
                    )
                },
                tabs = {
                    listOf(
                        R.string.vehicle_detail_tab_scans,
                        R.string.vehicle_detail_tab_maintenance,
                        R.string.vehicle_detail_tab_vehicle
                    ).forEachIndexed { index, label ->
                        Tab(
                            selected = selectedTab == index,
                            onClick = { selectedTab = index },
                            text = { Text(stringResource(label)) }
                        )
                    }
                }
            )

            // This button opens the in-screen confirmation below, unlike the Delete button above,
            // which calls onDelete. It is disabled while a delete is running.
            if (vehicle != null) {
                TextButton(
                    onClick = { showDeleteDialog = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isDeleting
                ) {
                    Text(stringResource(R.string.vehicle_detail_remove))
                }
            }

            // The else branch is the vehicle tab, index 2.
            when (selectedTab) {
                // Loading takes precedence over an error, and an error over an empty list. Old
                // scans are therefore hidden while a reload is running.
                0 -> when {
                    isLoadingScans -> EmptyStateMessage(
                        stringResource(R.string.vehicle_detail_loading_scans),
                        stringResource(R.string.vehicle_detail_loading_scans_secondary)
                    )
                    // The error text itself becomes the secondary line.
                    scansError != null -> EmptyStateMessage(
                        stringResource(R.string.vehicle_detail_history_unavailable),
                        scansError ?: ""
                    )
                    scans.isEmpty() -> EmptyStateMessage(
                        stringResource(R.string.vehicle_detail_no_scans),
                        stringResource(R.string.vehicle_detail_no_scans_secondary)
                    )
                    else -> Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        for (scan in scans) {
                            DtcCodesSection(scan, { onScanSelected(scan) })
                        }
                    }
                }

                1 -> when {
                    isLoadingBooklet -> EmptyStateMessage(
                        stringResource(R.string.vehicle_detail_loading_maintenance),
                        stringResource(R.string.vehicle_detail_loading_maintenance_secondary)
                    )
                    // The empty message appears only when both lists are empty. Intervention
                    // reports are always listed before booklet records.
                    bookletRecords.isEmpty() && interventionReports.isEmpty() -> EmptyStateMessage(
                        stringResource(R.string.vehicle_detail_no_maintenance),
                        stringResource(R.string.vehicle_detail_no_maintenance_secondary)
                    )
                    else -> Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        for (rep in interventionReports) {
                            showInterventionReport(rep, { onReportSelected(rep) })
                        }
                        for (record in bookletRecords) {
                            showMaintenanceRecord(record)
                        }
                    }
                }

                else -> {
                    if (vehicle == null) {
                        EmptyStateMessage(
                            stringResource(R.string.vehicle_detail_sheet_unavailable),
                            stringResource(R.string.vehicle_detail_sheet_unavailable_secondary)
                        )
                    } else {
                        // Missing parts become empty strings before trimming. For example, brand
                        // "Toyota" with model null gives "Toyota"; both null gives " ", which
                        // trims to "" and shows the fallback label.
                        val title = "${vehicle?.brand ?: ""} ${vehicle?.model ?: ""}".trim()
                        Text(
                            title.ifBlank { stringResource(R.string.vehicle_detail_vehicle_fallback) },
                            fontWeight = FontWeight.SemiBold
                        )

                        // A year of 0 is treated the same as a missing year.
                        if (vehicle?.year != null && vehicle?.year != 0) {
                            Text(
                                stringResource(R.string.vehicle_detail_year, vehicle?.year ?: 0),
                                color = TextSecondary,
                                fontSize = 12.sp
                            )
                        }

                        val summary = universalSummary
                        // The garage banner appears only when a summary exists and marks the
                        // vehicle as known to garages. A missing garageCount shows 0.
                        if (summary != null && summary.isKnownToGarages) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color(0xFF1A3C6E).copy(alpha = 0.08f), RoundedCornerShape(8.dp))
                                    .padding(10.dp)
                            ) {
                                Icon(
                                    Icons.Filled.Info,
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = Color(0xFF1A3C6E)
                                )
                                Spacer(Modifier.width(6.dp))
                                Text(
                                    stringResource(
                                        R.string.vehicle_detail_seen_by_garages,
                                        universalSummary?.garageCount ?: 0
                                    ),
                                    color = Color(0xFF1A3C6E),
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }

                        // A blank status is treated as no request at all.
                        val certStatus = vehicle?.certRequestStatus?.takeIf { it.isNotBlank() }
                        if (certStatus != null) {
                            // "technician_assigned" and "in_progress" share one label. Any
                            // unlisted status is shown verbatim through the generic string, in
                            // grey.
                            val (statusLabel, statusColor) = when (certStatus) {
                                "pending" -> stringResource(R.string.vehicle_detail_cert_status_pending) to
                                    Color(0xFF1565C0)
                                "technician_assigned", "in_progress" ->
                                    stringResource(R.string.vehicle_detail_cert_status_in_progress) to
                                        Color(0xFFF57C00)
                                "report_ready" -> stringResource(R.string.vehicle_detail_cert_status_report_ready) to
                                    Color(0xFF2E7D32)
                                else -> stringResource(R.string.vehicle_detail_cert_status_generic, certStatus) to
                                    Color(0xFF6B7280)
                            }
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(statusColor.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                                    .padding(10.dp)
                            ) {
                                Text(
                                    statusLabel,
                                    color = statusColor,
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.bodySmall
                                )
                                // The grade is shown only when the report is ready, even if
                                // certReportGrade is set earlier.
                                val grade = vehicle?.certReportGrade?.takeIf { certStatus == "report_ready" }
                                if (grade != null) {
                                    Spacer(Modifier.width(8.dp))
                                    Text(
                                        stringResource(R.string.vehicle_detail_grade, grade),
                                        color = statusColor.copy(alpha = 0.85f),
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                            }
                        }

                        // The certified badge does not depend on certRequestStatus. The date line
                        // is omitted when certifiedAtMillis is null.
                        if (vehicle?.isCertified == true) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color(0xFF2E7D32).copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                                    .padding(10.dp)
                            ) {
                                Text(
                                    stringResource(R.string.vehicle_detail_certified_badge),
                                    color = Color(0xFF2E7D32),
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.bodySmall
                                )
                                Spacer(Modifier.width(4.dp))
                                val certifiedAt = vehicle?.certifiedAtMillis
                                if (certifiedAt != null) {
                                    Text(
                                        stringResource(
                                            R.string.vehicle_detail_certified_on,
                                            SimpleDateFormat("dd/MM/yy", Locale.FRANCE).format(Date(certifiedAt))
                                        ),
                                        color = Color(0xFF2E7D32).copy(alpha = 0.7f),
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                            }
                        }

                        // Saving is only offered once chassis or plate differ from the stored values
                        val identityChanged = vehicle?.let {
                            // Both sides are normalized before comparing, so an edit that
                            // normalizes to the stored value does not enable saving. With no
                            // vehicle, the result is false.
                            VehicleIdentityFormat.normalizeChassis(chassisInput) !=
                                VehicleIdentityFormat.normalizeChassis(it.chassisNumber) ||
                                VehicleIdentityFormat.normalizePlate(plateInput) !=
                                VehicleIdentityFormat.normalizePlate(it.plate)
                        } ?: false

                        OutlinedTextField(
                            value = plateInput,
                            onValueChange = {
                                plateInput = it
                                identityError = null
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.vehicle_detail_plate)) },
                            singleLine = true
                        )
                        OutlinedTextField(
                            value = chassisInput,
                            onValueChange = {
                                chassisInput = it
                                identityError = null
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.vehicle_detail_chassis)) },
                            supportingText = { Text(stringResource(R.string.vehicle_detail_chassis_hint)) },
                            singleLine = true
                        )
                        identityError?.let {
                            Text(it, color = Color(0xFFC62828), fontSize = 12.sp)
                        }
                        // Requires a real change and no save in flight, so the confirmation dialog
                        // cannot be opened twice for one save.
                        Button(
                            onClick = { showIdentityDialog = true },
                            modifier = Modifier.fillMaxWidth().height(48.dp),
                            enabled = !isSavingIdentity && identityChanged,
                            colors = ButtonDefaults.buttonColors(containerColor = BrandPrimary, contentColor = Color.White)
                        ) {
                            Text(stringResource(R.string.vehicle_detail_save_identity))
                        }

                        Text(
                            stringResource(R.string.vehicle_detail_engine, vehicle?.currentEngineRef ?: dash),
                            color = TextSecondary
                        )
                        Text(
                            stringResource(R.string.vehicle_detail_ecu, vehicle?.currentEcuRef ?: dash),
                            color = TextSecondary
                        )
                        Text(stringResource(R.string.vehicle_detail_gearbox_type), fontWeight = FontWeight.SemiBold)

                        // Only manual and automatic are offered, so "unknown" can be replaced but
                        // never chosen again here.
                        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth(), space = 0.dp) {
                            val options = listOf(
                                "manual" to R.string.vehicle_detail_gearbox_manual,
                                "automatic" to R.string.vehicle_detail_gearbox_automatic
                            )
                            options.forEachIndexed { index, (value, label) ->
                                SegmentedButton(
                                    selected = transmissionType == value,
                                    onClick = { transmissionType = value },
                                    shape = SegmentedButtonDefaults.itemShape(index, options.size)
                                ) {
                                    Text(stringResource(label))
                                }
                            }
                        }

                        // Compares the selection with the stored value, so reselecting the saved
                        // type disables saving.
                        val canSaveTransmission = !isSavingTransmission &&
                            transmissionType != vehicle?.transmissionType
                        Button(
                            onClick = { showGearboxDialog = true },
                            modifier = Modifier.fillMaxWidth().height(48.dp),
                            enabled = canSaveTransmission,
                            colors = ButtonDefaults.buttonColors(containerColor = BrandAccent, contentColor = Color.White)
                        ) {
                            Text(stringResource(R.string.vehicle_detail_save_gearbox))
                        }
                    }
                }
            }
        }
    }

    // Local copy so the null checks below smart-cast, since vehicle is a delegated state property.
    val currentVehicle = vehicle
    var handshakePayload by remember { mutableStateOf<VehicleHandshakePayload?>(null) }
    // Typed text is used only if it parses as an Int, otherwise the stored mileage is used. For
    // example, "12500" gives 12500, while "12 500" or "" falls back to currentMileageKm, then
    // lastKnownMileage, then 0.
    val handshakeMileage = mileageText.toIntOrNull()
        ?: currentVehicle?.currentMileageKm
        ?: currentVehicle?.lastKnownMileage
        ?: 0

    // Rebuilt whenever the dialog opens, the vehicle id changes or the mileage changes, so each
    // keystroke in the mileage field produces a new payload. Resetting to null while hidden keeps
    // a stale QR from flashing when the dialog reopens.
    LaunchedEffect(showHandshakeQr, currentVehicle?.id, handshakeMileage) {
        handshakePayload = if (showHandshakeQr && currentVehicle != null) {
            vehicleViewModel.buildHandshakePayload(currentVehicle, handshakeMileage)
        } else {
            null
        }
    }

    val payload = handshakePayload
    // The dialog appears only after the effect above has produced a payload, so there is one frame
    // or more between the tap and the dialog.
    if (showHandshakeQr && currentVehicle != null && payload != null) {
        // Keyed on payload, so the QR bitmap is regenerated only when the payload changes. A null
        // bitmap simply omits the image.
        val qrBitmap: Bitmap? = remember(payload) { generateQrBitmap(payload.toBase64()) }
        val handshakeUrl = remember(payload) { "expertdiag://handshake?data=" + payload.toBase64() }
        AlertDialog(
            onDismissRequest = { showHandshakeQr = false },
            confirmButton = {
                TextButton(onClick = { showHandshakeQr = false }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text(stringResource(R.string.vehicle_detail_handshake_title)) },
            text = {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Editing here changes handshakeMileage, which restarts the effect above and
                    // replaces both the QR and the copied link.
                    OutlinedTextField(
                        value = mileageText,
                        onValueChange = { mileageText = it },
                        label = { Text(stringResource(R.string.vehicle_detail_mileage)) },
                        singleLine = true
                    )
                    qrBitmap?.let {
                        Image(
                            bitmap = it.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.size(220.dp)
                        )
                    }
                    TextButton(onClick = { clipboard.setText(AnnotatedString(handshakeUrl)) }) {
                        Text(stringResource(android.R.string.copy))
                    }
                }
            }
        )
    }

    // While a delete is running, the dialog cannot be dismissed by tapping outside or pressing
    // Cancel. Only the deleteVehicle completion callback resets isDeleting.
    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { if (!isDeleting) showDeleteDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        isDeleting = true
                        vehicleViewModel.deleteVehicle(vehicleId) {
                            isDeleting = false
                            showDeleteDialog = false
                            // onShare runs only after deleteVehicle invokes its completion
                            // callback.
                            onShare()
                        }
                    },
                    enabled = !isDeleting
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }, enabled = !isDeleting) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.vehicle_detail_delete_title)) },
            text = { Text(stringResource(R.string.vehicle_detail_delete_message)) }
        )
    }

    // The only button in the dialog slot is labelled Cancel. Generating the QR closes this dialog
    // and opens the QR dialog in its place.
    if (showCertRequestDialog) {
        AlertDialog(
            onDismissRequest = { showCertRequestDialog = false },
            confirmButton = {
                TextButton(onClick = { showCertRequestDialog = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.vehicle_detail_cert_request_title)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = certRequestCode,
                        onValueChange = { certRequestCode = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.vehicle_detail_cert_code)) },
                        singleLine = true
                    )
                    Button(
                        onClick = {
                            showCertRequestDialog = false
                            showCertQr = true
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(stringResource(R.string.vehicle_detail_cert_generate_qr))
                    }
                }
            }
        )
    }

    val certVehicle = vehicle
    // certRequestCode is a key, so the cert payload is rebuilt with whatever code was typed before
    // the QR was requested. The code is not cleared between openings.
    LaunchedEffect(showCertQr, certVehicle?.id, certRequestCode) {
        certPayload = if (showCertQr && certVehicle != null) {
            vehicleViewModel.buildCertRequestPayload(certVehicle, certRequestCode)
        } else {
            null
        }
    }

    val certQrPayload = certPayload
    if (showCertQr && certVehicle != null && certQrPayload != null) {
        val certBitmap: Bitmap? = remember(certQrPayload) { generateQrBitmap(certQrPayload.toBase64()) }
        AlertDialog(
            onDismissRequest = { showCertQr = false },
            confirmButton = {
                TextButton(onClick = { showCertQr = false }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text(stringResource(R.string.vehicle_detail_cert_qr_title)) },
            text = {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    certBitmap?.let {
                        Image(
                            bitmap = it.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.size(220.dp)
                        )
                    }
                    // The raw code is shown under the QR exactly as typed.
                    Text(certRequestCode)
                }
            }
        )
    }

    if (showGearboxDialog) {
        AlertDialog(
            onDismissRequest = { showGearboxDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        isSavingTransmission = true
                        vehicleViewModel.updateTransmission(vehicleId, transmissionType) { success ->
                            isSavingTransmission = false
                            showGearboxDialog = false
                            // Gearbox failures are reported through identityError, so the message
                            // shows under the plate and chassis fields. Typing in either field
                            // clears it, and a successful gearbox save clears any earlier identity
                            // error.
                            identityError = if (success) null else gearboxNotRegistered
                        }
                    },
                    enabled = !isSavingTransmission
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showGearboxDialog = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.vehicle_detail_gearbox_confirm_title)) },
            text = { Text(stringResource(R.string.vehicle_detail_gearbox_confirm_message)) }
        )
    }

    // The dialog closes whether or not the save succeeds. Whatever the callback passes becomes
    // identityError, so null hides the message.
    if (showIdentityDialog) {
        // This snapshot keeps the "before" values shown in the dialog tied to the vehicle that was
        // loaded when the dialog opened.
        val dialogVehicle = vehicle
        AlertDialog(
            onDismissRequest = { if (!isSavingIdentity) showIdentityDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        isSavingIdentity = true
                        vehicleViewModel.updateIdentity(vehicleId, chassisInput, plateInput) { error ->
                            isSavingIdentity = false
                            identityError = error
                            showIdentityDialog = false
                        }
                    },
                    enabled = !isSavingIdentity
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showIdentityDialog = false }, enabled = !isSavingIdentity) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.vehicle_detail_identity_confirm_title)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The new values are shown as typed, not normalized, while the old ones fall
                    // back to a dash when missing.
                    Text("${dialogVehicle?.chassisNumber ?: dash} → $chassisInput")
                    Text("${dialogVehicle?.plate ?: dash} → $plateInput")
                }
            }
        )
    }
}
