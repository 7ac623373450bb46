/*
 * Reacts to lifecycle events for one of several targets, chosen by `kind`. Depending on the
 * target, it restarts an OBD scan on resume, opens and closes state saving between start and stop,
 * pushes the host's lifecycle state into a navigation back stack, forwards events to a plain
 * callback, or refreshes maintenance data on resume. The target is cast inside the branch, so it
 * must match the kind it is paired with.
 */
package app.ui

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.savedstate.SavedStateRegistry
import app.maintenance3.MaintenanceViewModel
import kotlinx.coroutines.launch

private class StateChangeObserver(private val kind: Int, private val target: Any) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
        when (kind) {
            0 -> {
                val vm = target as ObdScanViewModel
                if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                    // `halted` is cleared on every resume, even when the dongle is not ready and
                    // no scan is launched.
                    vm.halted = false
                    if (vm.loadDongleInfo.isReady()) {
                        vm.launchScan()
                    }
                }
            }

            1 -> {
                val fs = target as SavedStateRegistry
                if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
                    // Saving is allowed only between ON_START and ON_STOP; other events leave the
                    // flag unchanged.
                    fs.isAllowingSavingState = true
                } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                    fs.isAllowingSavingState = false
                }
            }

            2 -> {
                val nav = target as NavController
                // The host state is always recorded, but back-stack entries are updated only once
                // a graph exists. For example, ON_PAUSE has target state STARTED, which each entry
                // then re-evaluates through `updateState`.
                nav.hostLifecycleState = event.targetState
                if (nav._graph != null) {
                    val it = nav.backQueue.iterator()
                    while (it.hasNext()) {
                        val entry = it.next()
                        entry.hostLifecycleState = event.targetState
                        entry.updateState()
                    }
                }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val capture = target as (androidx.lifecycle.Lifecycle.Event) -> Unit
                // Every event is forwarded unfiltered; the callback decides what to act on.
                capture.invoke(event)
            }

            else -> {
                val vm = target as MaintenanceViewModel
                val value = event
                if (value == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                    // The repository refresh runs synchronously on each resume. The carnet update
                    // is launched only when it returns a catalog and a vehicle is selected.
                    val catalog = vm.repository.refresh()
                    if (catalog != null) {
                        val vehicle = vm.selectedVehicle.value
                        if (vehicle != null) {
                            vm.viewModelScope.launch { vm.refreshCarnet(vehicle, catalog) }
                        }
                    }
                }
            }
        }
    }
}
