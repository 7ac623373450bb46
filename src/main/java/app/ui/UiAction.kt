/*
 * Bundles many small UI callbacks into one no-argument function type. The constructor stores three
 * untyped values and a kind code, and invoke casts those values back to the types that kind
 * expects before running its handler. The secondary constructors place their arguments in the slot
 * order their kind reads, which can differ from the parameter order. Most handlers write Compose
 * state holders and then call a captured callback, while a few launch coroutines or start
 * activities. A value whose type does not match its kind's cast fails with ClassCastException when
 * invoked, not when built.
 */
package app.ui

import android.app.DatePickerDialog
import android.bluetooth.le.BluetoothLeScanner
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.admin.AdminConfigViewModel
import contact.openContact
import app.background.ScanActionsCoroutine
import app.buying.BuyingAssessmentViewModel
import app.buying.NavRouteHandler
import app.data.dao.QualityInterval
import app.dtc.VehicleProfile
import app.location.City
import app.location.CurrencyZone
import app.maintenance.BleScanCallback
import app.maintenance.ObdConnection
import app.maintenance.catalog.CallbackRef
import app.nav.FormFillHandler
import app.nav.NavRoutes
import app.nav.RepairSubmitLambda
import app.onboarding.OtherCountryChoice
import app.screens.PreferredDateListener
import app.ui.report.ReportUiState
import app.ui.report.SubmitResolvedCallback
import app.vehicle.SuspendWorker
import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.nordedex.congo.data.model.VehicleIntelligenceModel
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.service.ai.ProbablePart
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/** Shared no-argument action; [kind] selects which handler runs on the captured values. */
class UiAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Unit {

    /**
     * Puts the vehicle first, the optional id second and the navigation callback third, which is
     * the order kind 16 reads.
     */
    constructor(item: VehicleModel?, onNavigate: (String) -> Unit, vehicleId: String?) :
        this(item, vehicleId, onNavigate, 16)

    /**
     * Puts the selected-brand state first and the tapped brand second, which is the order kind 20
     * expects.
     */
    constructor(brand: String, batteryBrand: MutableState<String>, batteryBrandCustom: MutableState<String>) :
        this(batteryBrand, brand, batteryBrandCustom, 20)

    /**
     * Keeps the connection, scanner and callback in the slot order that kind 15 reads.
     */
    constructor(scope: oi.q_2, connection: ObdConnection, scanner: BluetoothLeScanner, callback: BleScanCallback) :
        this(connection, scanner, callback, 15)

    /**
     * A kind outside 0 to 21, including a negative one, falls through to the resolved-choice
     * submit handler at the end.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val context = first as DtcClearViewModel
                val onGateAccepted = second as String
                val flags = third as List<*>
                // Runs in the view model's scope, so the work is cancelled when that view model is
                // cleared.
                context.viewModelScope.launch(
                    block = ScanActionsCoroutine(context, onGateAccepted, flags, null)
                )
            }

            // Like kinds 8 and 14, this sets the state to false before it calls the callback.
            1 -> {
                val cb = first as (String) -> Unit
                val dto = second as VehicleProfile
                val newGoogleOAuthState = third as MutableState<Any?>
                newGoogleOAuthState.value = false
                cb(dto.id)
            }

            2 -> {
                val authBlocked = first as FormFillHandler
                val newPassword = second as String
                val newDeletePassword = third as MutableState<Any?>
                // The state is cleared to null before the handler receives the password.
                newDeletePassword.value = null
                authBlocked(newPassword)
            }

            3 -> {
                val net = first as NavRouteHandler
                val newGoogleOAuthState = second as MutableState<Any?>
                val vehicleSearch = third as MutableState<Any?>
                newGoogleOAuthState.value = null
                // The list is read before the state is emptied, so the handler still receives the
                // previous entries. A null value in the state makes this cast throw.
                val q = vehicleSearch.value as List<*>
                vehicleSearch.value = emptyList<Any?>()
                net(q)
            }

            4 -> {
                val cb = first as VehicleModel
                val onOpenAssistant = second as MutableState<Any?>
                val unlocked = third as MutableState<Any?>
                onOpenAssistant.value = cb.id
                unlocked.value = false
            }

            5 -> {
                val context = first as Context
                val context1 = second as MutableState<Date?>
                val selectedRaw = third as MutableState<String>
                // The dialog opens on the current date. Calendar fields 1, 2 and 5 are YEAR, MONTH
                // (zero-based, as DatePickerDialog expects) and DAY_OF_MONTH. The listener
                // receives this same calendar and both state holders.
                val cal = Calendar.getInstance()
                DatePickerDialog(
                    context,
                    PreferredDateListener(cal, context1, selectedRaw),
                    cal.get(1),
                    cal.get(2),
                    cal.get(5)
                ).show()
            }

            6 -> {
                val cb = first as RepairSubmitLambda
                val got = second as MutableFloatState
                val mileage = third as MutableState<String>
                // Rounds the slider value and clamps it to 1..5. For example, 2.6 becomes 3 and
                // reports "yes", 2.4 becomes 2 and reports "partially", and 0.2 is clamped up to
                // 1.
                val n = got.floatValue.roundToInt().coerceIn(1, 5)
                cb(
                    n,
                    mileage.value.trim(),
                    if (n >= 3) "yes" else "partially"
                )
            }

            7 -> {
                val route = first as AdminConfigViewModel
                val scope = second as Pair<String, String>
                val context = third as MutableState<Any?>
                // The pair's second element is passed as the first argument and its first element
                // as the second. The state is cleared only after that call.
                route.setConfigValue(scope.second, scope.first)
                context.value = null
            }

            8 -> {
                val lambda = first as (Any?) -> Unit
                val onVerify = second as String
                val user = third as MutableState<Any?>
                user.value = false
                lambda(onVerify)
            }

            9 -> {
                val cb = first as City
                val onVerify = second as MutableState<Any?>
                val unlocked = third as MutableState<Any?>
                // Stores the city's id and sets the second state to false. Kind 4 does the same
                // with a vehicle id.
                onVerify.value = cb.id
                unlocked.value = false
            }

            10 -> {
                val context = first as (OtherCountryChoice) -> Unit
                val choice = second as OtherCountryChoice
                val zone = third as CurrencyZone
                // Keeps every other field of the captured choice and replaces only its zone.
                context(choice.copy(zone = zone))
            }

            11 -> {
                val option = first as Pair<String, *>
                val selectedTab = second as MutableState<Any?>
                val expanded = third as MutableState<Any?>
                // Selects the option's key and sets the second state to true. The option's second
                // element is ignored.
                selectedTab.value = option.first
                expanded.value = true
            }

            12 -> {
                val vm = first as BuyingAssessmentViewModel
                val context = second as Context
                val quickCheck = third as BuyingAssessmentModel
                // Launched in the view model's scope, like kind 0, with the context and assessment
                // handed to the worker.
                vm.viewModelScope.launch(
                    block = SuspendWorker(context, vm, quickCheck, null, 25)
                )
            }

            13 -> {
                val first2 = first as (String) -> Unit
                val continuation = second as String
                val continuation2 = third as (Boolean) -> Unit
                // Calls the string callback first, then passes false to the boolean callback.
                first2(continuation)
                continuation2(false)
            }

            14 -> {
                val cb = first as CallbackRef
                val dto = second as VehicleModel
                val newEmail = third as MutableState<Any?>
                newEmail.value = false
                cb(dto.id)
            }

            15 -> {
                val connection = first as ObdConnection
                val emptyList = second as BluetoothLeScanner
                val topVehicle = third as BleScanCallback
                // runCatching absorbs any exception from stopScan, so the three connection fields
                // below are reset even when stopping fails.
                runCatching { emptyList.stopScan(topVehicle) }
                connection.scanInProgress = false
                connection.scanCallback = null
                connection.leScanner = null
            }

            16 -> {
                val item = first as VehicleModel?
                val onUpdateName = third as (String) -> Unit
                val onAssistant = second as String?
                val vin = item?.chassisNumber.orEmpty()
                // Only a chassis number of exactly 17 characters is passed on. A null vehicle
                // yields an empty string, so the route receives null for the VIN, just as it would
                // for a 3-character value.
                onUpdateName(NavRoutes.vinDecoderRoute(vin.takeIf { it.length == 17 }, onAssistant))
            }

            17 -> openContact(first as Context, second as String?, third as String)

            18 -> {
                val context = first as Context
                val intelligence = second as VehicleIntelligenceModel
                val item = third as VehicleModel?
                val commonIssues = intelligence.commonIssues.take(3).joinToString("\n") { "• $it" }
                // When a vehicle is given, uses its brand, model and a year above 0. For example,
                // year 0 gives "B M " trimmed to "B M". Without a vehicle it falls back to the
                // identification's brand, model and year.
                val vehicleName = item?.let {
                    listOf(it.brand, it.model, it.year.takeIf { year -> year > 0 }?.toString() ?: "")
                        .joinToString(" ").trim()
                } ?: listOf(intelligence.identification.brand, intelligence.identification.model, intelligence.identification.year)
                    .joinToString(" ").trim()

                val message = buildString {
                    append("🧠 Intelligence Véhicule Motorix\n\n")
                    append("$vehicleName\n")
                    append("Score : ${intelligence.verdict.score}/100 — ${intelligence.verdict.recommendation}\n\n")
                    append("${intelligence.verdict.summary}\n\n")
                    append("Top pannes :\n$commonIssues\n\n")
                    // The 12-month maintenance line is added only when that estimate is non-null.
                    intelligence.maintenanceCosts.annualEstimateFcfa12m?.let {
                        append("Entretien 12 mois : $it\n")
                    }
                    append("\nVia NordeDex Congo")
                }

                // The whole message is URL-encoded into the text parameter, so line breaks, the
                // bullet and the emoji keep their form in the link.
                val url = "https://wa.me/?text=${Uri.encode(message)}"
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            19 -> {
                val interval = first as QualityInterval
                val km = second as MutableState<Any?>
                val expanded2 = third as MutableState<Any?>
                // Stores the interval in the first state and its kilometre value as text in the
                // second. For example, 5000 becomes "5000".
                km.value = interval
                expanded2.value = interval.kmInterval.toString()
            }

            20 -> {
                val expanded2 = first as MutableState<Any?>
                val selectedTab = second as String
                val verboseLogging = third as MutableState<Any?>
                // Tapping the selected brand again clears the selection.
                expanded2.value = if (expanded2.value == selectedTab) "" else selectedTab
                // Any value other than "Autre", including the empty value left by a deselect,
                // clears the custom brand text. For example, with X selected, tapping X gives an
                // empty value and the custom text is cleared.
                if (expanded2.value != "Autre") verboseLogging.value = ""
            }

            21 -> {
                val submit = first as ProbablePart
                val context = second as Context
                val reportState = third as State<ReportUiState>
                val referenceOem = submit.referenceOem
                // A null vehicle id becomes empty, and the vehicle parameter is then left out, so
                // only the encoded OEM reference remains.
                val vehicleId = reportState.value.selectedVehicleModelId.orEmpty()
                val params = buildString {
                    append("?oem=${Uri.encode(referenceOem)}")
                    if (vehicleId.isNotEmpty()) append("&vehicle=${Uri.encode(vehicleId)}")
                }
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://shop.motorix.example/pieces$params"),
                    ),
                )
            }

            else -> {
                val submit = first as SubmitResolvedCallback
                val resolvedChoice = second as MutableState<String?>
                val repairText = third as MutableState<String>
                val choice = resolvedChoice.value
                // Nothing happens while no choice is set. Blank repair text is sent as null, and
                // both states are reset only after submit returns.
                if (choice != null) {
                    val repair = repairText.value.trim()
                    submit(choice, if (repair.isBlank()) null else repair)
                    resolvedChoice.value = null
                    repairText.value = ""
                }
            }
        }
    }
}
