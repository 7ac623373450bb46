/*
 * Holds eight untyped slots and changed flags, and when Compose runs it as content, casts them for
 * one of three screens chosen by kind. Kind 0 draws the auto-connect card with five ActionRunnable
 * callbacks, and kind 1 draws the Bluetooth permission gate with two view models, five handlers
 * and a String. Any other kind draws the vehicle detail content. The constructor is public, so
 * each caller must pair kind with matching slot types, and a mismatch only shows as a
 * ClassCastException when the content runs.
 */
package app.ui

import ads.ScreenComposables
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.bluetooth.AutoConnectStatusCard
import app.buying.NavRouteHandler
import app.buying.ui.AssessmentComposables
import app.nav.FormFillHandler
import app.nav.ScanNavigation
import app.vehicle2.VehiclesViewModel

/**
 * The meaning of a slot depends on kind: for the default kind, first carries a String and eighth a
 * callback. fifth is declared as () -> Unit for every kind.
 */
class ComposableSection(
    val first: Any?,
    val second: Any?,
    val third: Function<*>,
    val fourth: Function<*>,
    val fifth: () -> Unit,
    val sixth: Function<*>,
    val seventh: Function<*>,
    val eighth: Any?,
    val changedFlags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * changedFlags or 1 sets the lowest bit before updateChangedFlags, so a stored 4 is passed on
     * as 5.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            // Each of the five callbacks must be an ActionRunnable, so any other () -> Unit placed
            // in these slots throws at the cast.
            0 -> {
                val dongle = first as FavoriteDongle
                val state = second as AutoConnectState
                val onUse = third as ActionRunnable
                val onCancelAuto = fourth as ActionRunnable
                val onChooseNearby = fifth as ActionRunnable
                val onOpenSettings = sixth as ActionRunnable
                val onForget = seventh as ActionRunnable
                AutoConnectStatusCard(
                    dongle,
                    state,
                    onUse,
                    onCancelAuto,
                    onChooseNearby,
                    onOpenSettings,
                    onForget,
                    eighth as Modifier,
                    p1,
                    updateChangedFlags(changedFlags or 1),
                )
            }
            1 -> {
                val vm = first as BluetoothScanViewModel
                val vehiclesViewModel = second as VehiclesViewModel
                val onAuthenticated = third as NavRouteHandler
                val onOpenBdd = fourth as CallbackHandler
                val onOpenPendingDongle = fifth as ScanNavigation
                val onOpenMaintenance = sixth as ScanNavigation
                val onOpenTechSearch = seventh as FormFillHandler
                // eighth carries a String here, although the local is named onAddVehicle.
                val onAddVehicle = eighth as String
                ScreenComposables.BluetoothPermissionGate(
                    vm,
                    vehiclesViewModel,
                    onAuthenticated,
                    onOpenBdd,
                    onOpenPendingDongle,
                    onOpenMaintenance,
                    onOpenTechSearch,
                    onAddVehicle,
                    p1,
                    updateChangedFlags(changedFlags or 1),
                )
            }
            else -> {
                // fifth needs no cast because it is already typed () -> Unit, so it is passed
                // straight through. The other slots are cast to plain function types, so any
                // lambda of the right shape fits.
                val listings = first as String
                val onAddListing = second as () -> Unit
                val onAppraise = third as () -> Unit
                val onShare = fourth as () -> Unit
                val onLaunchBrowser = sixth as (Any?) -> Unit
                val onRemove = seventh as (Any?) -> Unit
                val onDelete = eighth as () -> Unit
                AssessmentComposables.VehicleDetailContent(
                    listings,
                    onAddListing,
                    onAppraise,
                    onShare,
                    fifth,
                    onLaunchBrowser,
                    onRemove,
                    onDelete,
                    p1,
                    updateChangedFlags(changedFlags or 1),
                )
            }
        }
    }
}
