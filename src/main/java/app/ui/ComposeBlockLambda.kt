/*
 * Captures the arguments of one of three screen composables and replays that call when invoked
 * with a Composer. Each constructor fixes kind and stores its arguments in shared untyped fields
 * whose meaning changes with kind, and invoke casts them back according to kind.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.nav.NavigateAction
import app.nav.ReceiverFunction
import app.repository.ObdDeviceReporter
import app.extras.VehicleScreenExtra
import app.layout.Modifier
import app.maintenance.ObdConnection
import app.result.UiHelpers
import app.ui2.ComposeScreens
import app.vehicle.AddVehicleOptions
import app.vehicle.AddVehicleViewModel
import app.vehicle2.BtScanStartAction

class ComposeBlockLambda : Function2<Any?, Any?, Unit> {
    /**
     * Changed mask saved at construction. Invoke always forwards this mask, with its lowest bit
     * set and passed through updateChangedFlags, and never the mask it receives.
     */
    val _changed: Int
    /**
     * Typed Any? so that all three constructors can share the field. It holds a List for kind 0,
     * an AddVehicleViewModel for kind 1 and an ObdConnection for any other kind.
     */
    val primary: Any?
    val secondary: Any?
    val target: Any?
    val callback: Any?
    val onAction: () -> Unit
    val third: Any?
    val label: Any?
    val kind: Int

    /**
     * Kind 0 feeds UiHelpers.DtcResultScreen. Each field must hold exactly the type its branch in
     * invoke casts to, or that cast throws.
     */
    constructor(primary: List<*>, secondary: NavigateAction, third: NavigateAction, callback: () -> Unit, onAction: () -> Unit, label: String, target: DtcClearViewModel, changed: Int) : super() {
        this.kind = 0
        this.primary = primary
        this.secondary = secondary
        this.third = third
        this.callback = callback
        this.onAction = onAction
        this.label = label
        this.target = target
        this._changed = changed
    }

    /**
     * Kind 1 feeds AddVehicleOptions. Here label holds a Modifier and target holds a callback, so
     * the field names say nothing about what the fields contain.
     */
    constructor(primary: AddVehicleViewModel, secondary: ReceiverFunction, callback: () -> Unit, onAction: () -> Unit, third: BtScanStartAction, label: Modifier, target: () -> Unit, changed: Int) : super() {
        this.kind = 1
        this.primary = primary
        this.secondary = secondary
        this.callback = callback
        this.onAction = onAction
        this.third = third
        this.label = label
        this.target = target
        this._changed = changed
    }

    constructor(primary: ObdConnection, label: String, secondary: String, third: Int?, callback: String, onAction: NavigateAction, target: ObdDeviceReporter, extra: VehicleScreenExtra, changed: Int) : super() {
        this.kind = 2
        this.primary = primary
        this.label = label
        this.secondary = secondary
        this.third = third
        this.callback = callback
        this.onAction = onAction
        this.target = target
        this._changed = changed
    }

    /**
     * p1 must be a Composer or the cast throws. p2 is never read. Any kind other than 0 or 1 falls
     * through to VehicleScreen.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        when (kind) {
            0 -> UiHelpers.DtcResultScreen(primary as List<*>, secondary as NavigateAction, third as NavigateAction, callback as () -> Unit, onAction, label as String, target as DtcClearViewModel, composer, updateChangedFlags(_changed or 1))
            1 -> AddVehicleOptions(primary as AddVehicleViewModel, secondary as ReceiverFunction, callback as () -> Unit, onAction, third as BtScanStartAction, label as Modifier, target as () -> Unit, composer, updateChangedFlags(_changed or 1))
            else -> ComposeScreens.VehicleScreen(primary as ObdConnection, label as String, secondary as String, third as Int?, callback as String, onAction as NavigateAction, target as ObdDeviceReporter, composer, updateChangedFlags(_changed or 1))
        }
    }
}
