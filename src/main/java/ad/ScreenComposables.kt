package ad

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraDevice
import android.os.Build
import androidx.annotation.StringRes
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.nordedex.congo.R
import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.ScanModel
import com.nordedex.congo.data.model.VehicleModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.permission.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import common.ScreenScaffold
import app.dtc.ConnectionState
import products.DigitalProductBody
import products.DigitalProductTopBar
import scan.FaultCode
import scan.ScanCallbacks
import scan.ScanPermissionTexts
import scan.ScanPhase
import scan.ScanPhaseEffect
import scan.ScanScreenBody
import scan.ScanViewModel
import scan.BluetoothDeviceRow
import scan.UnknownVinDialog
import scan.onScanPermissionsChecked
import scanner.VinScannerBody
import scanner.VinScannerTopBar
import scanner.VinScannerViewModel
import scanner.bindVinCamera
import servicerequest.ServiceRequestForm
import servicerequest.ServiceRequestViewModel
import survey.SourceOption
import survey.SurveyButtonLabels
import theme.AppColors
import vehicles.VehicleListViewModel
import vehicles.VehicleViewModel
import vehicles.shortLabel
import vin.VinNormalizer
import vin.formatVinCorrection
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import androidx.compose.ui.platform.LocalLifecycleOwner as PlatformLocalLifecycleOwner

abstract class ScreenComposables : q4.f_2 {

    companion object {
        @Volatile
        @JvmField
        var dispatcherIo: kg.i1_2? = null

        @Volatile
        @JvmField
        var dispatcherMain: kg.i1_2? = null

        @Volatile
        @JvmField
        var dispatcherDefault: kg.i1_2? = null

        @Volatile
        @JvmField
        var dispatcherUnconfined: kg.i1_2? = null

        @Volatile
        @JvmField
        var dispatcherCompute: kg.i1_2? = null

        @Volatile
        @JvmField
        var imageLoader: m8.a_2? = null

        @JvmField
        var iconWarning: ImageVector? = null

        @JvmField
        var iconCar: ImageVector? = null

        @JvmField
        var iconBluetooth: ImageVector? = null

        @JvmField
        var iconCheck: ImageVector? = null

        @JvmField
        var iconInfo: ImageVector? = null

        /** Swaps the axes of [constraints] unless [orientation] is 1. */
        @JvmStatic
        fun orientedConstraints(orientation: Int, constraints: Constraints): Constraints =
            Constraints(
                if (orientation == 1) constraints.minWidth else constraints.minHeight,
                if (orientation == 1) constraints.maxWidth else constraints.maxHeight,
                if (orientation == 1) constraints.minHeight else constraints.minWidth,
                if (orientation == 1) constraints.maxHeight else constraints.maxWidth,
            )

        /** Copies [constraints]; bits 2 and 4 of [mask] keep the original max width and min height. */
        @JvmStatic
        fun copyConstraints(minWidth: Int, maxWidth: Int, mask: Int, constraints: Constraints): Constraints =
            Constraints(
                minWidth,
                if ((mask and 2) != 0) constraints.maxWidth else maxWidth,
                if ((mask and 4) != 0) constraints.minHeight else 0,
                constraints.maxHeight,
            )

        /**
         * Merges camera state callbacks into one. Zero callbacks yield the u.f0_2 instance,
         * exactly one callback is returned itself with no wrapper, and two or more are handed as
         * the whole list to u.e0_2.
         */
        @JvmStatic
        fun combineStateCallbacks(callbacks: ArrayList<CameraDevice.StateCallback>): CameraDevice.StateCallback {
            if (callbacks.isEmpty()) {
                return u.f0_2()
            }
            if (callbacks.size == 1) {
                return callbacks[0]
            }
            return u.e0_2(callbacks)
        }

        /** Counts documents per oil brand bucket. */
        @JvmStatic
        fun countOilBrands(batch: a0.f_2): Map<String, Int> =
            (batch.b as Iterable<DocumentSnapshotAlias>).groupingBy { snapshot ->
                val brand = (snapshot.getString("oilBrand") ?: "").trim().lowercase(Locale.ROOT)
                // Order decides ties: the field is trimmed and lowercased with Locale.ROOT, then
                // tested against the four substrings from top to bottom, so a value that contains
                // two of them lands in the earlier bucket. A missing or blank field becomes "" and
                // falls to "Autre". eachCount only creates keys it actually meets, so a bucket
                // with no documents is absent from the map rather than mapped to 0, and an empty
                // batch gives an empty map.
                when {
                    brand.contains("mobil") -> "Mobil"
                    brand.contains("castrol") -> "Castrol"
                    brand.contains("kronos") -> "Kronos"
                    brand.contains("total") -> "Total"
                    else -> "Autre"
                }
            }.eachCount()

        @JvmStatic
        fun createBarcodeScanner(options: BarcodeScannerOptions): BarcodeScanner =
            BarcodeScanning.getClient(options)

        @JvmStatic
        fun isBluetoothEnabled(context: Context): Boolean {
            // A missing BluetoothManager service and a missing adapter both give false, as does an
            // adapter that exists but is switched off. runScan calls this before it touches the
            // connection.
            val adapter = context.getSystemService(BluetoothManager::class.java)?.adapter
            return adapter != null && adapter.isEnabled
        }

        /**
         * Tests the Unicode general category of a code point against the seven punctuation
         * categories. For example, '-' is DASH_PUNCTUATION and '«' is INITIAL_QUOTE_PUNCTUATION,
         * so both return true. '$' (CURRENCY_SYMBOL) and '+' (MATH_SYMBOL) return false.
         */
        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            val type = Character.getType(codePoint)
            // Character.getType returns an int while the category constants are bytes, hence each
            // toInt before comparing.
            return type == Character.CONNECTOR_PUNCTUATION.toInt() ||
                type == Character.DASH_PUNCTUATION.toInt() ||
                type == Character.END_PUNCTUATION.toInt() ||
                type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
                type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
                type == Character.OTHER_PUNCTUATION.toInt() ||
                type == Character.START_PUNCTUATION.toInt()
        }

        @JvmStatic
        @Composable
        fun lazyLayoutBeyondBoundsModifier(
            modifier: Modifier,
            state: g1.s_2,
            beyondBoundsInfo: g1.o_2,
            layoutDirection: LayoutDirection,
            orientation: a1.i1_2,
            enabled: Boolean,
        ): Modifier {
            // When disabled, the caller's modifier comes back untouched and nothing is remembered.
            if (!enabled) {
                return modifier
            }
            // The remembered object is rebuilt whenever state, beyondBoundsInfo, layoutDirection
            // or orientation changes. The literal false is a constant key and never triggers a
            // rebuild.
            val local = remember(state, beyondBoundsInfo, false, layoutDirection, orientation) {
                g1.r_2(state, beyondBoundsInfo, layoutDirection, orientation)
            }
            return modifier.then(local as Modifier)
        }

        /**
         * Asks Accompanist for the state of the single CAMERA runtime permission. VinScannerScreen
         * requests it on entry and rebinds the camera when its status changes.
         */
        @OptIn(ExperimentalPermissionsApi::class)
        @JvmStatic
        @Composable
        fun rememberCameraPermissionState(): PermissionState =
            rememberPermissionState("android.permission.CAMERA")

        @JvmStatic
        fun pairOf(first: Any?, second: Any?): Pair<Any?, Any?> = Pair(first, second)

        /**
         * Gives the same Constraints as orientedConstraints: orientation 1 keeps width and height
         * as they are, and any other value swaps them. Example: width 0..100 and height 10..50
         * with orientation 0 become width 10..50 and height 0..100.
         */
        @JvmStatic
        fun toOrientedConstraints(orientation: Int, constraints: Constraints): Constraints {
            if (orientation == 1) {
                return Constraints(constraints.minWidth, constraints.maxWidth, constraints.minHeight, constraints.maxHeight)
            }
            return Constraints(constraints.minHeight, constraints.maxHeight, constraints.minWidth, constraints.maxWidth)
        }

        /** Rebuilds a packed pair of ints through the shared packer. */
        @JvmStatic
        fun repackPair(packed: Long): Long =
            a.a_2.n((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())

        /**
         * Does work only when there is something to apply. The list read through p7.m_2.d must be
         * non-empty. The decoded drawable must also either be a BitmapDrawable already or the
         * request flag read with d8.h_2.f must be true. In every other case the input result is
         * returned as it came in.
         */
        @JvmStatic
        suspend fun applyTransformations(
            result: v7.a_2,
            request: d8.f_2,
            options: d8.m_2,
            eventListener: p7.f_2,
        ): v7.a_2 {
            val transformations = p7.m_2.d(request, d8.h_2.a) as List<*>
            if (transformations.isEmpty()) {
                return result
            }
            // The drawable is resolved against the request context's resources before its type
            // decides which path is taken.
            val drawable = p7.m_2.b(result.a, request.context.resources)
            val isBitmap = drawable is BitmapDrawable
            if (!isBitmap && !(p7.m_2.d(request, d8.h_2.f) as Boolean)) {
                return result
            }
            val bitmap: Bitmap = if (drawable is BitmapDrawable) {
                val source = drawable.bitmap
                // A bitmap that reports no config is treated as ARGB_8888 for the membership test
                // against g8.l_2.a.
                val config = source.config ?: Bitmap.Config.ARGB_8888
                // When the config is in that set, the original bitmap is reused as is. Otherwise
                // it is rebuilt through v6.f_2.v with options.b, options.c and whether options.d
                // is INEXACT.
                if (config in g8.l_2.a) {
                    source
                } else {
                    v6.f_2.v(drawable, d8.h_2.a(options), options.b, options.c, options.d == e8.d_2.INEXACT)
                }
            } else {
                // Non-bitmap drawables always take the rebuild path, since there is no source
                // bitmap to reuse.
                v6.f_2.v(drawable, d8.h_2.a(options), options.b, options.c, options.d == e8.d_2.INEXACT)
            }
            for (transformation in transformations) {
                // No transformation type is available in this build, so any entry fails.
                if (transformation != null) {
                    throw ClassCastException()
                }
                throw NullPointerException()
            }
            val resources = request.context.resources
            // The returned result wraps the bitmap in a new BitmapDrawable on the request's
            // resources and copies fields b, c and d of the input result unchanged.
            return v7.a_2(p7.m_2.c(BitmapDrawable(resources, bitmap)), result.b, result.c, result.d)
        }

        /**
         * Single-choice survey. onFinish receives the chosen key (or null if none was tapped) with
         * false from the submit button, and always null with true from the skip link, so the
         * Boolean is true only for a skip.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        @Composable
        fun AcquisitionSourceScreen(onFinish: (String?, Boolean) -> Unit) {
            // Starts null. Tapping a chip always sets rather than toggles, so once a key is chosen
            // the user can switch to another but cannot return to no choice. Plain remember, so
            // the choice does not survive activity recreation.
            var selected by remember { mutableStateOf<String?>(null) }
            // Keys are what onFinish reports; labels are only display text.
            val options = listOf(
                SourceOption("declared_whatsapp", "WhatsApp"),
                SourceOption("declared_friend", "Un ami"),
                SourceOption("declared_play", "Play Store"),
                SourceOption("declared_garage", "Garage"),
                SourceOption("declared_other", "Autre"),
            )
            // verticalScroll comes before padding, so the 20 dp padding scrolls along with the
            // content instead of framing a fixed viewport.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.background)
                    .verticalScroll(rememberScrollState())
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    text = "Comment avez-vous connu NordeDex ?",
                    color = AppColors.title,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = "Optionnel \u2014 \u00e7a nous aide \u00e0 mesurer, pas \u00e0 vous pister.",
                    color = AppColors.muted,
                    fontSize = 14.sp,
                )
                Spacer(Modifier.height(8.dp))
                // Chips are stacked one per line inside the Column, each comparing its own key
                // against selected.
                options.forEach { option ->
                    FilterChip(
                        selected = selected == option.key,
                        onClick = { selected = option.key },
                        label = { Text(option.label) },
                    )
                }
                Spacer(Modifier.height(16.dp))
                Button(
                    onClick = { onFinish(selected, false) },
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = Color.White),
                    content = SurveyButtonLabels.submit,
                )
                TextButton(
                    onClick = { onFinish(null, true) },
                    modifier = Modifier.fillMaxWidth(),
                    content = SurveyButtonLabels.skip,
                )
            }
        }

        /**
         * Pass-through so Java callers can use the Transition.AnimatedContent extension as a
         * static call; every argument is forwarded in the same order.
         */
        @JvmStatic
        @Composable
        fun <S> animatedContent(
            transition: Transition<S>,
            modifier: Modifier,
            transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform,
            contentAlignment: Alignment,
            contentKey: (S) -> Any?,
            content: @Composable AnimatedContentScope.(S) -> Unit,
        ) {
            transition.AnimatedContent(modifier, transitionSpec, contentAlignment, contentKey, content)
        }

        /**
         * Forwards straight to Compose's Dialog, so dismissal depends entirely on the caller's
         * onDismissRequest and properties.
         */
        @JvmStatic
        @Composable
        fun dialog(onDismissRequest: () -> Unit, properties: DialogProperties, content: @Composable () -> Unit) {
            Dialog(onDismissRequest = onDismissRequest, properties = properties, content = content)
        }

        @JvmStatic
        @Composable
        fun FileTypeChip(extension: String) {
            // Lowercasing first makes the lookup case-insensitive and the label always lowercase:
            // "PDF" and "pdf" both show "pdf" with the same colour. Any extension outside the four
            // listed gets the fallback colour.
            val ext = extension.lowercase(Locale.ROOT)
            val color = when (ext) {
                "exe" -> Color(0xFF1877F2)
                "iso" -> Color(0xFF7B0000)
                "pdf" -> Color(0xFFC62828)
                "zip" -> Color(0xFFE07B00)
                else -> Color(0xFF455A64)
            }
            // onClick is empty, so the chip only displays the extension and does nothing when
            // tapped.
            AssistChip(
                onClick = {},
                label = { Text(ext) },
                colors = AssistChipDefaults.assistChipColors(containerColor = color, labelColor = Color.White),
            )
        }

        @JvmStatic
        @Composable
        fun DigitalProductScreen(product: DigitalProduct, onBack: () -> Unit) {
            // Read once here in composition and handed to DigitalProductBody along with the
            // Scaffold padding, which the body needs in order to keep its content clear of the top
            // bar.
            val context = LocalContext.current
            Scaffold(topBar = { DigitalProductTopBar(onBack) }) { padding ->
                DigitalProductBody(product, context, padding)
            }
        }

        /**
         * Puts high in the upper 32 bits and low in the lower 32. Masking low with 0xffffffff
         * stops a negative value from sign-extending over the high half. For example, high 1 and
         * low -1 give 0x00000001FFFFFFFF, whereas an unmasked -1 would set every bit.
         */
        @JvmStatic
        fun packIntPair(high: Int, low: Int): Long =
            (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)

        /**
         * Same layout with the low half fixed at 0. For example, high 3 gives 0x0000000300000000,
         * and a negative high leaves the top bit set.
         */
        @JvmStatic
        fun packHighOnly(high: Int): Long = high.toLong() shl 32

        @JvmStatic
        @Composable
        fun RowScope.InfoTile(label: String, value: String) {
            // Being a RowScope extension lets it use weight(1f), so every tile in the row takes an
            // equal share of the remaining width; three tiles side by side each get a third.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .background(Color.White.copy(alpha = 0.06f), RoundedCornerShape(10.dp))
                    .padding(8.dp),
            ) {
                // Label and value are drawn in white over a 6% white fill, so the tile only reads
                // well on a dark background.
                Text(text = label, color = Color.White.copy(alpha = 0.45f), fontSize = 8.sp)
                Text(text = value, color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        }

        @JvmStatic
        @Composable
        fun localOwnersProvider(
            entry: NavBackStackEntry,
            holder: SaveableStateHolder,
            content: @Composable () -> Unit,
        ) {
            // The back-stack entry is provided as view-model store, lifecycle and saved-state
            // owner. Any viewModel(), lifecycle observer or saveable state used inside therefore
            // resolves to that entry and lives exactly as long as it.
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides entry,
                PlatformLocalLifecycleOwner provides entry,
                LocalSavedStateRegistryOwner provides entry,
            ) {
                // Must run inside the provider: the viewModel call in saveableStateProvider has to
                // pick up the entry as its owner. Outside it, the view model would be shared with
                // whatever owner encloses the call.
                saveableStateProvider(holder, content)
            }
        }

        @JvmStatic
        @Composable
        fun RecapDialogContent(
            vehicleLabel: String,
            prixFcfa: Long,
            isForMe: Boolean,
            target: String,
            plate: VehicleModel?,
            streetLocation: String,
            fallbackCommissionFcfa: Long,
            commissionPolicyLabel: String,
        ) {
            val thirdParty = stringResource(R.string.service_request_recap_vehicle_third)
            // relative replaces a target name that is empty or whitespace-only in the
            // for-someone-else line. thirdParty replaces the vehicle label when plate is null.
            val relative = stringResource(R.string.service_request_recap_relative_fallback)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
            ) {
                Text(
                    text = stringResource(R.string.service_request_recap),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = stringResource(R.string.service_request_recap_service, vehicleLabel),
                    fontSize = 12.sp,
                )
                // Uses French digit grouping whatever the device locale, so 150000 is split into
                // thousands groups by a space rather than a comma.
                Text(
                    text = stringResource(
                        R.string.service_request_recap_price,
                        NumberFormat.getNumberInstance(Locale.FRANCE).format(prixFcfa)
                    ),
                    fontSize = 12.sp,
                )
                // isForMe picks which line is shown; target is only read when it is false.
                Text(
                    text = if (isForMe) {
                        stringResource(R.string.service_request_recap_for_me)
                    } else {
                        stringResource(
                            R.string.service_request_recap_for_relative,
                            target.ifBlank { relative }
                        )
                    },
                    fontSize = 12.sp,
                )
                Text(
                    text = stringResource(
                        R.string.service_request_recap_vehicle,
                        plate?.let { it.shortLabel() } ?: thirdParty
                    ),
                    fontSize = 12.sp,
                )
                Text(
                    text = stringResource(R.string.service_request_recap_location, streetLocation),
                    fontSize = 12.sp,
                )

                // The commission line appears only for a positive amount. At 0 or below it is
                // hidden and commissionPolicyLabel is not shown.
                if (fallbackCommissionFcfa > 0) {
                    Text(
                        text = stringResource(
                            R.string.service_request_recap_commission,
                            NumberFormat.getNumberInstance(Locale.FRANCE).format(fallbackCommissionFcfa),
                            commissionPolicyLabel
                        ),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.W900,
                        color = Color(0xFF2E7D32),
                    )
                }
            }
        }

        @OptIn(ExperimentalPermissionsApi::class)
        @JvmStatic
        @Composable
        fun VinScannerScreen(
            onBack: () -> Unit,
            onResult: (List<String>) -> Unit,
            viewModel: VinScannerViewModel = viewModel(),
        ) {
            val context = LocalContext.current
            val lifecycleOwner = PlatformLocalLifecycleOwner.current
            // One background thread, remembered so recompositions reuse it, and shut down by the
            // DisposableEffect below when the screen leaves composition. After shutdown it accepts
            // no new tasks.
            val executor: ExecutorService = remember { Executors.newSingleThreadExecutor() }
            // Handed to bindVinCamera together with the executor. As an AtomicBoolean, its reads
            // and updates stay atomic across threads.
            val processing = remember { AtomicBoolean(false) }
            val cameraPermission = rememberCameraPermissionState()
            val uiState = viewModel.uiState.collectAsState()
            DisposableEffect(Unit) {
                onDispose { executor.shutdown() }
            }
            // Runs once on first composition and asks for the camera only if it is not yet
            // granted. A denial is not retried here; the body receives the permission state.
            LaunchedEffect(Unit) {
                if (!cameraPermission.status.isGranted) {
                    cameraPermission.launchPermissionRequest()
                }
            }
            // Built once per context and kept across recompositions, so the same view stays in
            // place. COMPATIBLE mode makes CameraX render the preview through a TextureView.
            val previewView = remember(context) {
                PreviewView(context).apply {
                    implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                }
            }
            // Keyed on the grant status, so binding runs on entry and again whenever the status
            // changes, for example right after the user grants the permission.
            LaunchedEffect(cameraPermission.status.isGranted) {
                bindVinCamera(cameraPermission, context, executor, previewView, processing, viewModel, lifecycleOwner)
            }
            Scaffold(topBar = { VinScannerTopBar(onBack) }) { padding ->
                VinScannerBody(padding, cameraPermission, uiState.value, previewView, onResult, viewModel)
            }
        }

        @JvmStatic
        @Composable
        fun ScanScreenContent(
            viewModel: ScanViewModel,
            vehicleListViewModel: VehicleListViewModel,
            onCodesRead: (List<String>) -> Unit,
            callbacks: ScanCallbacks,
            onPrimaryNavigation: () -> Unit,
            onSecondaryNavigation: () -> Unit,
            onBluetoothDisabled: () -> Unit,
            onAddVehicle: (String) -> Unit,
            context: Context,
            preselectedVehicleId: String?,
        ) {
            val snackbarHostState = remember { SnackbarHostState() }
            val scope = rememberCoroutineScope()
            // These holders are shared with ScanScreenBody and runScan. isReading is true while
            // codes are read, phaseText carries progress or the codes found, and pendingVin with
            // pendingCodes hold a scan whose VIN matched no saved vehicle.
            val isReading = remember { mutableStateOf(false) }
            val phaseText = remember { mutableStateOf("") }
            val showDeviceSheet = remember { mutableStateOf(false) }
            val pendingVin = remember { mutableStateOf<String?>(null) }
            val pendingCodes = remember { mutableStateOf<List<String>>(emptyList()) }
            val phase = viewModel.phase.collectAsStateWithLifecycle()
            val history = viewModel.history.collectAsStateWithLifecycle()
            val vehicles = vehicleListViewModel.vehicles.collectAsState()
            val vehicleSummary = vehicleListViewModel.vehicleSummary.collectAsState()
            val selectedVehicleId = remember { mutableStateOf<String?>(null) }
            // Keyed on preselectedVehicleId, so each new id starts a fresh one-shot preselection.
            val preselectionApplied = remember(preselectedVehicleId) { mutableStateOf(false) }
            // Waits until the vehicle list really contains the preselected id, then selects it
            // once. The flag stops later list updates from overriding a selection the user made
            // afterwards. Example: id "v7" arrives while the list is empty, so nothing happens;
            // when the list loads with v7, it is selected and the flag is set.
            LaunchedEffect(vehicles.value, preselectedVehicleId) {
                if (!preselectionApplied.value && preselectedVehicleId != null &&
                    vehicles.value.any { it.id == preselectedVehicleId }
                ) {
                    selectedVehicleId.value = preselectedVehicleId
                    preselectionApplied.value = true
                }
            }
            // Null when nothing is selected or when the selected id is no longer in the list.
            val selectedVehicle = vehicles.value.firstOrNull { it.id == selectedVehicleId.value }
            // trim removes the gap when brand or model is empty, so brand "A" with model "" gives
            // "A".
            val selectedLabel = selectedVehicle?.let { "${it.brand} ${it.model}".trim() }
            val vehicleLabel = selectedLabel ?: stringResource(R.string.scan_vehicle_label)
            val selectedDevice = remember { mutableStateOf<BluetoothDevice?>(null) }
            val showDeviceDialog = remember { mutableStateOf(false) }
            val showLiveData = remember { mutableStateOf(false) }
            val isConnecting = viewModel.isConnecting.collectAsStateWithLifecycle()
            val connectedDevice = viewModel.connectedDevice.collectAsStateWithLifecycle()
            val devices = viewModel.devices.collectAsStateWithLifecycle()
            val isDiscovering = viewModel.isDiscovering.collectAsStateWithLifecycle()
            val lastDevice = viewModel.lastDevice.collectAsStateWithLifecycle()
            val bluetoothError = viewModel.bluetoothError.collectAsStateWithLifecycle()
            viewModel.pairedDevices.collectAsStateWithLifecycle()
            val liveData = viewModel.liveData.collectAsStateWithLifecycle()
            val liveValues = viewModel.liveValues.collectAsStateWithLifecycle()
            val logs = viewModel.logs.collectAsStateWithLifecycle()
            val connection = viewModel.connection.collectAsStateWithLifecycle()
            // The connection value is cast to ConnectionState; a value of any other type throws
            // ClassCastException during composition.
            val isConnected = (connection.value as ConnectionState).isConnected()
            // Runs once each time this content enters composition.
            LaunchedEffect(Unit) {
                viewModel.onScreenStarted(context)
            }
            // Paired with onScreenStarted. onScreenDisposed runs when this content leaves
            // composition, including when ScanScreen swaps it for the permission prompt.
            DisposableEffect(Unit) {
                onDispose { viewModel.onScreenDisposed() }
            }
            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on the owner: if it changes, the observer is removed from the old lifecycle
            // before a fresh one from the view model is added to the new one.
            DisposableEffect(lifecycleOwner) {
                val observer = viewModel.lifecycleObserver()
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
            // Fires on first composition with the initial null and again on every change, so the
            // view model always tracks the current selection, including a cleared one.
            LaunchedEffect(selectedVehicleId.value) {
                viewModel.selectVehicle(selectedVehicleId.value)
            }
            // Hands the current phase to ScanPhaseEffect along with a callback that resets the
            // view model's phase.
            ScanPhaseEffect(phase.value) { viewModel.resetPhase() }
            val vin = pendingVin.value
            // runScan sets pendingCodes before pendingVin, so the codes are already in place when
            // this dialog appears. Either action clears pendingVin, which removes the dialog on
            // the next composition. The first hands the VIN to onAddVehicle; the second forwards
            // the held codes to onCodesRead as if the VIN were known.
            if (vin != null) {
                UnknownVinDialog(
                    vin,
                    phase.value.label,
                    {
                        onAddVehicle(vin)
                        pendingVin.value = null
                    },
                    {
                        onCodesRead(pendingCodes.value)
                        pendingVin.value = null
                    },
                )
            }
            // The transparent container lets whatever is drawn behind this screen show through;
            // the snackbar host is the one runScan posts its messages to.
            Scaffold(
                snackbarHost = { SnackbarHost(snackbarHostState) },
                containerColor = Color.Transparent,
            ) { padding ->
                ScanScreenBody(
                    padding, selectedVehicle, isConnected, vehicles, showDeviceSheet, vehicleLabel,
                    selectedVehicleId, liveData, liveValues, viewModel, showLiveData, isConnecting, selectedDevice,
                    connectedDevice, showDeviceDialog, scope, snackbarHostState, context, onBluetoothDisabled,
                    isReading, connection, onPrimaryNavigation, devices, isDiscovering, lastDevice, bluetoothError,
                    history, logs, vehicleSummary, onCodesRead, phaseText, pendingCodes, pendingVin, callbacks,
                    onSecondaryNavigation,
                )
            }
        }

        @JvmStatic
        @Composable
        fun BluetoothDeviceCard(
            device: BluetoothDevice,
            isSelected: Boolean,
            connectingAddress: String?,
            onSelect: () -> Unit,
            onDetails: () -> Unit,
        ) {
            // Addresses are compared ignoring case, so a lowercase and an uppercase form of the
            // same address match. A null connectingAddress means no card shows as connecting.
            val isConnecting = connectingAddress != null && device.address.equals(connectingAddress, ignoreCase = true)
            // A selected card gets the accent colour at 15% alpha; every other card gets a light
            // grey.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = if (isSelected) AppColors.accent.copy(alpha = 0.15f) else Color(0xFFF5F5F5)
                ),
            ) {
                BluetoothDeviceRow(onDetails, onSelect, device, isConnecting)
            }
        }

        @OptIn(ExperimentalPermissionsApi::class)
        @JvmStatic
        @Composable
        fun ScanScreen(
            viewModel: ScanViewModel,
            vehicleListViewModel: VehicleListViewModel,
            onCodesRead: (List<String>) -> Unit,
            callbacks: ScanCallbacks,
            onPrimaryNavigation: () -> Unit,
            onSecondaryNavigation: () -> Unit,
            onAddVehicle: (String) -> Unit,
            preselectedVehicleId: String?,
        ) {
            val context = LocalContext.current
            var showBluetoothOffDialog by remember { mutableStateOf(false) }
            // From API 31 the runtime Bluetooth scan and connect permissions are required
            // alongside fine location; below that, only fine location is requested. The branch
            // depends only on the device SDK, so it never changes between recompositions.
            val permissions = if (Build.VERSION.SDK_INT >= 31) {
                rememberMultiplePermissionsState(
                    listOf(
                        "android.permission.BLUETOOTH_SCAN",
                        "android.permission.BLUETOOTH_CONNECT",
                        "android.permission.ACCESS_FINE_LOCATION",
                    )
                )
            } else {
                rememberMultiplePermissionsState(listOf("android.permission.ACCESS_FINE_LOCATION"))
            }
            // Runs once on entry with the permission state and the vehicle list view model.
            LaunchedEffect(Unit) {
                onScanPermissionsChecked(permissions, vehicleListViewModel)
            }
            // The content appears only when every requested permission is granted; a single
            // missing one keeps the prompt on screen.
            if (permissions.allPermissionsGranted) {
                ScanScreenContent(
                    viewModel, vehicleListViewModel, onCodesRead, callbacks, onPrimaryNavigation,
                    onSecondaryNavigation, { showBluetoothOffDialog = true }, onAddVehicle, context,
                    preselectedVehicleId,
                )
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Brush.verticalGradient(listOf(AppColors.gradientTop, AppColors.gradientBottom)))
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Bluetooth,
                        contentDescription = null,
                        modifier = Modifier.size(64.dp),
                        tint = AppColors.accent,
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.scan_bt_permission_title),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.scan_bt_permission_body),
                        color = Color.White.copy(alpha = 0.75f),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(24.dp))
                    // Requests the whole set together. The result updates the permission state,
                    // which recomposes into the content once everything is granted.
                    Button(
                        onClick = { permissions.launchMultiplePermissionRequest() },
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = Color.White),
                        content = ScanPermissionTexts.requestButton,
                    )
                }
            }
            // Placed after the if/else so the dialog can appear over either branch.
            // ScanScreenContent opens it through its onBluetoothDisabled callback, and both
            // confirm and dismiss simply close it.
            if (showBluetoothOffDialog) {
                AlertDialog(
                    onDismissRequest = { showBluetoothOffDialog = false },
                    confirmButton = {
                        TextButton(onClick = { showBluetoothOffDialog = false }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    title = ScanPermissionTexts.bluetoothOffTitle,
                    text = ScanPermissionTexts.bluetoothOffBody,
                )
            }
        }

        @JvmStatic
        @Composable
        fun SectionTitle(@StringRes textRes: Int) {
            Text(
                text = stringResource(textRes),
                color = Color(0xFF0D2137),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        @JvmStatic
        @Composable
        fun ServiceRequestScreen(navController: NavController) {
            // viewModel() resolves against the current LocalViewModelStoreOwner, so both view
            // models are shared with anything else under the same owner.
            val viewModel: ServiceRequestViewModel = viewModel()
            val vehicleViewModel: VehicleViewModel = viewModel()
            val service = viewModel.service.collectAsState()
            val requestState = viewModel.requestState.collectAsState()
            val userAddress = viewModel.userAddress.collectAsState()
            val commission = viewModel.commission.collectAsState()
            val vehicles = vehicleViewModel.vehicles.collectAsState()
            val defaultVehicleId = vehicleViewModel.selectedVehicleId.collectAsState()
            val scope = rememberCoroutineScope()
            val context = LocalContext.current
            // Form fields live in plain remember holders that ServiceRequestForm both reads and
            // writes; they are lost if the activity is recreated.
            val isForMe = remember { mutableStateOf(true) }
            val relativeName = remember { mutableStateOf("") }
            val relativePhone = remember { mutableStateOf("") }
            val description = remember { mutableStateOf("") }
            val selectedVehicleId = remember { mutableStateOf<String?>(null) }
            val isSubmitting = remember { mutableStateOf(false) }
            val location = remember { mutableStateOf("") }
            val useCurrentLocation = remember { mutableStateOf(true) }
            val landmark = remember { mutableStateOf("") }
            val selectedDate = remember { mutableStateOf<Long?>(null) }
            val dateSelectLabel = stringResource(R.string.service_request_date_select)
            // Keyed on the resolved placeholder text, so a different resource string, for example
            // after a locale change, resets the label.
            val dateLabel = remember(dateSelectLabel) { mutableStateOf(dateSelectLabel) }
            // Each new address from the view model overwrites location, including anything typed
            // into it before.
            LaunchedEffect(userAddress.value) {
                location.value = userAddress.value
            }
            // In the same way, a new default vehicle id replaces the current selection.
            LaunchedEffect(defaultVehicleId.value) {
                selectedVehicleId.value = defaultVehicleId.value
            }
            // Resolution order: the selected id if there is one, otherwise the default id, and if
            // that id matches nothing, the first vehicle; the result is null only for an empty
            // list. Example: with selected null and default "v2" present, v2 is used. If the
            // selected id is set but missing, the default is skipped and the first vehicle is
            // used.
            val vehicle = vehicles.value.firstOrNull { it.id == (selectedVehicleId.value ?: defaultVehicleId.value) }
                ?: vehicles.value.firstOrNull()
            // The resource title is used while the service is null or when its name is.
            val title = service.value?.name ?: stringResource(R.string.service_request_default_title)
            // The back action pops this destination off the nav stack.
            ScreenScaffold(title, { navController.popBackStack() }, null) {
                ServiceRequestForm(
                    service, vehicle, isForMe, relativeName, relativePhone, description, requestState,
                    isSubmitting, vehicles, selectedVehicleId, defaultVehicleId, context, selectedDate, dateLabel,
                    location, useCurrentLocation, landmark, commission, scope, viewModel, navController,
                )
            }
        }

        @JvmStatic
        @Composable
        fun VehiclePicker(vehicles: List<VehicleModel>, selectedId: String?, onSelect: (String) -> Unit) {
            // An empty list shows only a hint, with no radio buttons.
            if (vehicles.isEmpty()) {
                Text(text = stringResource(R.string.service_request_no_vehicle), fontSize = 12.sp)
                return
            }
            // The row and the radio button both call onSelect, so a tap anywhere on the row
            // selects. Tapping the vehicle that is already selected calls onSelect again with the
            // same id.
            vehicles.forEach { vehicle ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(selected = vehicle.id == selectedId, onClick = { onSelect(vehicle.id) })
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = vehicle.id == selectedId, onClick = { onSelect(vehicle.id) })
                    Text(
                        text = vehicle.shortLabel(),
                        modifier = Modifier.padding(start = 8.dp),
                        fontSize = 13.sp,
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun VinSupportingText(
            vin: String,
            corrections: List<Pair<Char, Char>>,
            extraContent: (@Composable () -> Unit)? = null,
        ) {
            val context = LocalContext.current
            // The number of corrections picks the message. Zero gives none. One uses the single
            // form with both characters of the pair. Two or more have each pair formatted by
            // formatVinCorrection and joined with ", ", so a list of two pairs goes to the
            // multiple form.
            val correctionText = when (corrections.size) {
                0 -> null
                1 -> context.getString(
                    R.string.vin_corrected_single,
                    corrections[0].first.toString(),
                    corrections[0].second.toString(),
                )
                else -> context.getString(
                    R.string.vin_corrected_multiple,
                    corrections.joinToString(", ") { formatVinCorrection(it) },
                )
            }
            Column {
                // The length counter is always shown, whatever follows it.
                Text(
                    text = context.getString(R.string.vin_length_counter, vin.length),
                    color = AppColors.muted,
                    fontSize = 12.sp,
                )
                // Priority: a correction message wins, then extraContent, and the default help
                // text appears only when both are absent.
                if (correctionText != null) {
                    Text(
                        text = correctionText,
                        color = AppColors.accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                    )
                } else if (extraContent != null) {
                    extraContent()
                } else {
                    Text(
                        text = context.getString(R.string.vin_help_forbidden_letters),
                        color = AppColors.muted,
                        fontSize = 12.sp,
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun dialogLayout(modifier: Modifier, content: @Composable () -> Unit) {
            Layout(content = content, modifier = modifier, measurePolicy = r3.e_2.b)
        }

        @JvmStatic
        @Composable
        fun saveableStateProvider(holder: SaveableStateHolder, content: @Composable () -> Unit) {
            // Resolves against the current owner, which localOwnersProvider sets to the nav entry,
            // so each entry gets its own instance.
            val idViewModel = viewModel<s5.a_2>()
            // Stored on every composition, so it always points at the latest holder. The
            // WeakReference keeps the view model from holding the holder in memory on its own.
            idViewModel.b = WeakReference(holder)
            // idViewModel.a is the key passed to SaveableStateProvider, so all content under the
            // same entry shares one saved-state slot in the holder.
            holder.SaveableStateProvider(idViewModel.a, content)
        }

        @JvmStatic
        fun isStateTrue(state: MutableState<Boolean>): Boolean = state.value

        /** Reads the codes from the dongle, stores the scan and asks about an unknown VIN. */
        @JvmStatic
        suspend fun runScan(
            context: Context,
            onBluetoothDisabled: () -> Unit,
            isConnected: Boolean,
            snackbarHostState: SnackbarHostState,
            viewModel: ScanViewModel,
            vehicle: VehicleModel?,
            onCodesRead: (List<String>) -> Unit,
            isReading: MutableState<Boolean>,
            phaseText: MutableState<String>,
            selectedVehicleId: MutableState<String?>,
            vehicles: State<List<VehicleModel>>,
            pendingCodes: MutableState<List<String>>,
            pendingVin: MutableState<String?>,
        ) {
            // Bluetooth is checked before the connection: when the adapter is off or missing,
            // onBluetoothDisabled runs and nothing else happens.
            if (!isBluetoothEnabled(context)) {
                onBluetoothDisabled()
                return
            }
            if (!isConnected) {
                // showSnackbar suspends until the snackbar is dismissed or times out, so the
                // return happens only after that.
                snackbarHostState.showSnackbar(context.getString(R.string.scan_connect_dongle_first_hint))
                return
            }
            // Set before the try, so the finally below always clears it, whether the read
            // succeeds, finds nothing or throws.
            isReading.value = true
            try {
                phaseText.value = context.getString(R.string.scan_phase_reading)
                val brand = vehicle?.brand
                // The selected vehicle's brand is passed to the read, or null when no vehicle is
                // selected.
                val faultCodes: List<FaultCode> = viewModel.readFaultCodes(brand)
                // Duplicates are dropped while first-seen order is kept; this list is what gets
                // saved, parked or reported.
                val codes = faultCodes.map { it.code }.distinct()
                // An empty result shows the no-active-code text; otherwise the codes are joined
                // with a middle dot, for example "P0301 · P0420".
                phaseText.value = if (codes.isEmpty()) {
                    context.getString(R.string.scan_phase_no_active_code)
                } else {
                    faultCodes.joinToString(" \u00b7 ") { it.code }
                }
                // Saving needs a selected vehicle. Without one, a snackbar says the scan was not
                // saved, but the VIN check and the reporting below still run.
                val vehicleId = selectedVehicleId.value
                if (vehicleId != null) {
                    viewModel.saveScan(
                        ScanModel(vehicleId = vehicleId, dtcCodes = codes, protocol = "OBD2")
                    )
                } else {
                    snackbarHostState.showSnackbar(context.getString(R.string.scan_not_saved_no_vehicle))
                }
                // A VIN counts as known when it matches some vehicle's chassis number after both
                // go through VinNormalizer.normalize and a case-insensitive comparison. No VIN, or
                // a known one, sends the codes straight to onCodesRead. An unknown VIN parks the
                // codes first and then the VIN, so ScanScreenContent's dialog opens with the codes
                // ready.
                val vin = viewModel.vinSource.vin.value
                val isKnownVin = vin != null && vehicles.value.any {
                    VinNormalizer.normalize(it.chassisNumber).equals(VinNormalizer.normalize(vin), ignoreCase = true)
                }
                if (vin != null && !isKnownVin) {
                    pendingCodes.value = codes
                    pendingVin.value = vin
                } else {
                    onCodesRead(codes)
                }
            } catch (e: Exception) {
                // Any exception shows its localized message, or a generic error string when it has
                // none.
                val message = e.localizedMessage ?: context.getString(R.string.scan_error)
                snackbarHostState.showSnackbar(message)
            } finally {
                // Always clears the reading flag and returns the view model's phase to Idle, even
                // after an error.
                isReading.value = false
                viewModel.mutablePhase.value = ScanPhase.Idle
            }
        }

        @JvmStatic
        fun readFlag(state: MutableState<Boolean>): Boolean = state.value

        /** Lowercases [text] and joins its alphanumeric runs with underscores. */
        @JvmStatic
        fun toSlug(text: String): String =
            text.lowercase(Locale.ROOT)
                .replace(Regex("[^a-z0-9]+"), "_")
                .trim('_')

        /**
         * Everything drawn by the node is cut off outside shape.
         */
        @JvmStatic
        fun clipTo(modifier: Modifier, shape: Shape): Modifier =
            modifier.graphicsLayer(shape = shape, clip = true)

        /**
         * graphicsLayer's default shape is a rectangle, so this clips drawing to the node's own
         * bounds.
         */
        @JvmStatic
        fun clipBounds(modifier: Modifier): Modifier =
            modifier.graphicsLayer(clip = true)
    }
}

/**
 * Lets countOilBrands name the Firestore document snapshot type in its element cast.
 */
private typealias DocumentSnapshotAlias = com.google.firebase.firestore.DocumentSnapshot
