/*
 * Turns a tap on the scan button into one step that depends on the chosen mode and, in the
 * automatic mode, on the Bluetooth status read at click time. A scan starts by writing a source
 * tag to scanSource and a mode number to scanModeState, both shared Compose state that other code
 * reads. Otherwise the user is sent to enable Bluetooth, to grant permissions or to a message.
 * btPermissionRequested is also shared, so later clicks can tell a first ask from a repeated one.
 */
package app.vehicle2

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.diagnostic.ui.PermissionUtil
import app.nav.SnackbarMessageHandler
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.nordedex.congo.R
import android.app.Activity

// RU: Действие запуска скана в зависимости от выбранного режима
// EN: Scan start action depending on the selected mode
@OptIn(ExperimentalPermissionsApi::class)
class BtScanStartAction(
    val scanMode: AddVehicleUiState?,
    val btStatusProvider: () -> BtStatus?,
    val enableBtLauncher: ActivityResultLauncher<Intent>,
    val showMessage: SnackbarMessageHandler,
    val context: Context,
    val permissionList: Activity?,
    val btPermissions: MultiplePermissionsState,
    val scanSource: MutableState<String?>,
    val scanModeState: MutableIntState,
    val btPermissionRequested: MutableState<Boolean>,
) : ClickAction {
    override fun invoke() {
        when (scanMode) {
            AddVehicleUiState.AUTOVIN -> {
                // The status is read fresh on each click, so a change since composition is seen.
                val btStatus = btStatusProvider.invoke()
                when (btStatus) {
                    // A null status means nothing blocks the scan. It uses mode 1, the same number
                    // as camera OCR, so only scanSource tells the two apart.
                    null -> {
                        scanSource.value = "autovin"
                        scanModeState.intValue = 1
                    }
                    // The result goes to the launcher's callback; this click does not start a
                    // scan.
                    BtStatus.DISABLED -> {
                        enableBtLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                    }
                    BtStatus.NO_PERMISSION -> {
                        // Below Android 12 the user is only sent to the app details settings with
                        // a message, with no runtime request.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            showMessage.invoke(context.getString(R.string.add_vehicle_bt_permission))
                            context.startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.packageName, null)
                                )
                            )
                        } else {
                            // Already requested and no rationale can be shown: the user has to grant it in the settings
                            val permanentDenial = !(permissionList != null &&
                                listOf(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
                                    .any { PermissionUtil.shouldShowRationale(it, permissionList) }) &&
                                btPermissionRequested.value
                            // With a null permissionList the rationale check counts as false. The
                            // first click requests; a later click requests again only while a
                            // rationale is shown, else it opens settings.
                            if (permanentDenial) {
                                context.startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", context.packageName, null)
                                    )
                                )
                            } else {
                                // The flag is set before the request, so it stays true even if the
                                // dialog is dismissed.
                                btPermissionRequested.value = true
                                btPermissions.launchMultiplePermissionRequest()
                            }
                        }
                    }
                    BtStatus.NO_DONGLE -> {
                        showMessage.invoke(context.getString(R.string.add_vehicle_no_dongle))
                    }
                }
            }
            AddVehicleUiState.CAMERA_OCR -> {
                scanSource.value = "camera_ocr"
                scanModeState.intValue = 1
            }
            AddVehicleUiState.MANUAL -> {
                scanSource.value = "manual"
                scanModeState.intValue = 2
            }
            // With no mode selected the click does nothing.
            null -> {}
        }
    }
}
