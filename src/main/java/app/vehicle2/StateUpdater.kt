/*
 * Single FlowCollector reused by many collection sites, where kind picks how each emitted value is
 * cast and applied to owner. Most branches copy the value into a view model's state. Others shift
 * a stored offset, raise or lower a counter by event type, forward the value to a channel, or
 * store it and then abort the flow. Both owner and value are cast without checks, so if kind does
 * not match the flow's element type, emit throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vehicle2

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.activation.PhoneVerificationViewModel
import app.buying.BuyingAssessmentViewModel
import app.dtc.ConnectionState
import app.scan.ObdViewModel
import app.scan.ReadyState
import app.obd.coroutines.MultiBlockCoroutine
import app.obd.coroutines.ScanViewModel
import app.vehicle.intelligence.VehicleIntelligenceViewModel
import com.nordedex.congo.data.model.ActivationCodePayload
import com.nordedex.congo.data.model.PlanCatalog
import com.nordedex.congo.data.model.SubscriptionTier
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref

class StateUpdater(val owner: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val newCatalog = value as PlanCatalog
                val ui = (owner as AddVehicleViewModel)._uiState
                ui.update { s -> s.copy(catalog = newCatalog) }
            }

            1 -> {
                val subscription = value as List<Any>
                val vehicleDetailViewModel = owner as VehicleDetailViewModel
                vehicleDetailViewModel.mutableItems.value = subscription
                vehicleDetailViewModel.mutableSelection.value = null
                // A new item list clears the selection and disables, so a selection made against
                // the previous list does not carry over.
                vehicleDetailViewModel.mutableEnabled.value = false
            }

            2 -> {
                val box = value as Result<*>
                val viewModel = owner as VehiclesViewModel
                val err = box.exceptionOrNull()
                // On success the list is published and the status cleared; on failure the error is
                // logged, its message (or a French fallback) is shown, and the list is emptied so
                // old vehicles do not stay on screen.
                if (err == null) {
                    val vehicles = box.getOrNull() as List<VehicleModel>
                    viewModel._scanStatus.value = null
                    viewModel._vehicleList.value = vehicles
                } else {
                    Log.e("VehiclesViewModel", "load vehicles failed", err)
                    val detail = err.localizedMessage ?: "Impossible de charger vos véhicules"
                    viewModel._scanStatus.value = detail
                    viewModel._vehicleList.value = emptyList()
                }
            }

            3 -> {
                val tier = value as SubscriptionTier
                val v = owner as BuyingAssessmentViewModel
                v._tier.value = tier
            }

            4 -> {
                val delta = (value as Number).toFloat()
                val savedOffset = owner as MutableState<Offset?>
                // With no drag start recorded the delta is dropped; otherwise only x moves, e.g.
                // (10, 5) with delta 3 becomes (13, 5).
                val dragStart = savedOffset.value ?: return
                savedOffset.value = Offset(dragStart.x + delta, dragStart.y)
            }

            5 -> {
                // Keep the received value and stop the collection
                (owner as Ref.ObjectRef<Any?>).element = value
                // The exception carries this collector, so the code that catches it can tell the
                // abort came from this collection.
                throw AbortFlowException(this as FlowCollector<*>)
            }

            6 -> {
                val t = value as SubscriptionTier
                val viewModel = owner as VehicleIntelligenceViewModel
                viewModel._tier.value = t
            }
            7 -> {
                val payload = value as ActivationCodePayload?
                val holder = owner as PhoneVerificationViewModel
                val ui = holder._uiState
                // The code is filled only while the field is still blank, so a code the user
                // already typed is never overwritten; a null payload is ignored.
                if (payload != null && ui.value.code.isBlank()) {
                    ui.update { s -> s.copy(code = payload.activationCode) }
                }
            }

            8 -> {
                (owner as t2.r1).a.floatValue = (value as Number).toFloat()
            }

            9 -> {
                val cs = value as ConnectionState
                val vm = owner as ScanViewModel
                vm._connected.value = cs.isConnected()
                if (cs.isConnected()) {
                    val existingJob = vm.collectionJob
                    // A new collection job starts only when none is running, so repeated connected
                    // emissions do not start duplicates; the cancel only reaches a job that is
                    // already inactive.
                    if (existingJob == null || !existingJob.isActive) {
                        vm.collectionJob?.cancel()
                        vm.collectionJob = vm.viewModelScope.launch(block = MultiBlockCoroutine(0, vm, null))
                    }
                }
            }

            10 -> {
                val event = value as c1.j
                val state = owner as MutableIntState
                // Events of the first two types raise the count and the other three lower it; any
                // other event type leaves it unchanged.
                if (event is c1.n_2 || event is c1.d_2) {
                    state.intValue++
                } else if (event is c1.o_2 || event is c1.e_2 || event is c1.m_2) {
                    state.intValue--
                }
            }

            11 -> {
                (owner as SendChannel<Any?>).send(value)
            }
            12 -> {
                val target = owner as v4.w_2
                if (target.g.q() !is v4.x_2) {
                    v4.w_2.c(target, true)
                }
            }
            else -> {
                val cs = value as ConnectionState
                val o = owner as ObdViewModel
                // refresh runs on a connected state only when the UI is not already in ReadyState.
                if (cs.isConnected() && o.uiState.value !is ReadyState) {
                    o.refresh()
                }
            }
        }
    }


}
