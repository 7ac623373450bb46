/*
 * Runs one of five small UI actions, chosen by caseId, casting its four untyped arguments to the
 * types that case needs. Case 0 normalises a query and launches a scan block in the view model's
 * scope. Case 1 picks the selected vehicle id. Case 2 starts two coroutines. Case 3 prunes a map.
 * Any other id navigates and then runs a callback.
 */
package app.ui

import ads.ScreenComposables
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.nav.NavMapLambda
import app.nav.NavRoutes
import app.tasks.AppCoroutineTask
import app.vehicle.ScanSuspendLambda
import app.view.AppCoroutineScope
import com.nordedex.congo.data.model.VehicleModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import logs.LogStore
import scan.ScanResultStore
import scan.ScanStartAction

/**
 * The runtime type of each argument depends on caseId, so passing the wrong kind throws
 * ClassCastException at the cast in that branch.
 */
private class AppActionCoroutine(val caseId: Int, val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?, val fourthArg: Any?) {
    fun execute() {
        when (caseId) {
            0 -> {
                val c = firstArg as RagSearchViewModel
                val s1 = secondArg as String
                val s2 = thirdArg as String?
                val integer = fourthArg as Int?
                val s3 = s1.trim().uppercase(Locale.ROOT)
                if (!s3.isBlank()) {
                    c.viewModelScope.launch(block = ScanSuspendLambda(c, s3, s2, integer, null, 3))
                }
                Unit
            }
            1 -> {
                val state = fourthArg as MutableState<String?>
                val s1 = secondArg as String?
                val state1 = thirdArg as MutableState<Boolean>
                val c = firstArg as State<List<VehicleModel>>
                when {
                    c.value.isNotEmpty() -> {
                        // Matching runs at most once, because state1 is set true whether or not a
                        // vehicle matches. A vehicle matches on exact id, on the slug of brand +
                        // "_" + model, or on the slug of the model alone.
                        if (!state1.value && s1 != null && !s1.isBlank()) {
                            val s2 = ScreenComposables.toSlug(s1)
                            val model1 = c.value.firstOrNull { model ->
                                model.id == s1 ||
                                    ScreenComposables.toSlug(model.brand + "_" + model.model) == s2 ||
                                    ScreenComposables.toSlug(model.model) == s2
                            }
                            if (model1 != null) {
                                state.value = model1.id
                                state1.value = true
                                // Returning here skips the fallback below, since a selection has
                                // just been made.
                                return
                            }
                            state1.value = true
                        }
                        // The fallback runs only when nothing is selected: the first active
                        // vehicle, else the first vehicle. first() cannot throw because the list
                        // was checked to be non-empty.
                        if (state.value == null) {
                            val model = c.value.firstOrNull { it.isActive }
                            val id = model?.id ?: c.value.first().id
                            state.value = id
                        }
                        Unit
                    }
                    else -> Unit
                }
            }
            2 -> {
                val c = firstArg as CoroutineScope
                val d0 = secondArg as AppCoroutineScope
                val d = thirdArg as ScanResultStore
                val e = fourthArg as LogStore
                // UNDISPATCHED runs each block in the caller's thread up to its first suspension,
                // so both start in this order before execute returns.
                c.launch(start = CoroutineStart.UNDISPATCHED, block = ScanStartAction(d0, d, null, 0))
                c.launch(start = CoroutineStart.UNDISPATCHED, block = AppCoroutineTask(d0, e, null, 10))
                Unit
            }
            3 -> {
                val map = secondArg as MutableMap<Any?, Any?>
                val c = firstArg as y0.a1_2
                val o3 = c.b()
                val c1 = c.c
                // Once current and target agree, complete the visible entries and drop every other key from the map.
                when {
                    o3 == c1.value -> {
                        val value = (thirdArg as State<List<r5.k>>).value
                        val o0 = fourthArg as s5.i_2
                        for (k1 in value) {
                            o0.b().b(k1)
                        }
                        val destination = LinkedHashMap<Any?, Any?>()
                        for (entry in map.entries) {
                            // Keys equal to f of the current value are kept. The others are copied
                            // into a separate map first and removed afterwards, because removing
                            // while iterating map.entries would throw
                            // ConcurrentModificationException.
                            if (entry.key != (c1.value as r5.k).f) {
                                destination[entry.key] = entry.value
                            }
                        }
                        for (entry in destination.entries) {
                            map.remove(entry.key)
                        }
                        Unit
                    }
                    else -> Unit
                }
            }
            else -> {
                val c = firstArg as r5.b0_2
                val s1 = secondArg as String?
                val s2 = s1?.trim() ?: ""
                when {
                    s2.length != 0 -> {
                        val s4 = thirdArg as String?
                        val s3 = s4?.trim() ?: ""
                        when {
                            // A non-blank second string selects the field report route. Otherwise
                            // the vehicle route is used, e.g. "42" gives "vehicles/42". The
                            // callback runs only after one of these navigations.
                            s3.length > 0 -> c.k(NavRoutes.fieldReportRoute(s2, s3), NavMapLambda(10))
                            else -> c.k("vehicles/{vehicleId}".replace("{vehicleId}", s2, false), NavMapLambda(11))
                        }
                        (fourthArg as () -> Unit).invoke()
                    }
                    else -> Unit
                }
            }
        }
    }
}
