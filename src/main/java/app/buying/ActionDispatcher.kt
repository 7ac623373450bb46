/*
 * Turns a numbered kind and two captured values into a single no-argument action: invoke switches
 * on kind, casts target and argument to that kind's types and performs one UI effect. Depending on
 * the kind, that effect starts a coroutine in a view model's scope, navigates a NavController,
 * writes a MutableState, persists a preference or analytics document, or opens a WhatsApp link
 * built from a composed text. Nothing is stored in the dispatcher beyond its three constructor
 * values, so each call depends only on the current state of the captured objects. Callers must
 * pair each kind with values of the matching types, because the casts are the only check.
 */
package app.buying

import app.profile.savePreferredCity
import app.profile.ProfileViewModel
import app.funnel.FunnelTracker
import android.content.Context
import android.content.Intent
import android.graphics.ImageDecoder
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.maintenance.catalog.CallbackRef
import app.certification.ReceivedCertifDetail
import app.certification.SuccessState
import com.nordedex.congo.data.model.AnnotationModel
import com.nordedex.congo.data.model.AnnotationTopic
import com.nordedex.congo.data.model.BuyingAssessmentModel
import com.nordedex.congo.data.model.OilSpec
import com.nordedex.congo.data.model.VehicleModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import app.vehicle.intelligence.QueryHandler
import app.location.City
import app.vehicle.computeVehicleHash
import app.repository.HelpResource
import app.ui.ScreenCallback
import java.nio.ByteBuffer
import java.text.NumberFormat
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.catalog.ui.WhatsAppLauncher
import app.obd.coroutines.ScanViewModel
import app.obd.coroutines.AppLogger
import app.obd.coroutines.ScanCollectJob
import app.obd.coroutines.MultiBlockCoroutine
import app.repair.RepairReportViewModel
import app.maintenance3.MaintenanceViewModel
import app.maintenance3.PartnerRow
import navigation.CompletionCallback
import app.nav.NavigateLambda
import app.dtc.ObdDtcHit
import app.dtc.PidType
import app.onboarding.AuthViewModel
import app.onboarding.TimestampSaver
import app.quote.QuoteAssessment
import app.quote.QuoteLine
import app.pricing.QuoteViewModel
import app.vehicle.ScanSuspendLambda
import app.vin.VinDecoderUiState
import app.vin.VinDecoderViewModel

// One captured action per kind; target and argument are the values it captured.
class ActionDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : () -> Unit {

    /**
     * Each kind casts target and argument to fixed types, so a mismatched pair throws
     * ClassCastException. Any kind outside 0 to 28 runs the quote branch. Kinds 10 and 15 compute a
     * value that a () -> Unit action drops.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = target as BuyingAssessmentViewModel
                val reportId = argument as String
                // The load coroutine runs in viewModelScope, so it is cancelled when the view
                // model is cleared, not when the calling screen leaves composition.
                vm.viewModelScope.launch(
                    block = AssessmentLoadCoroutine(vm, reportId, 1)
                )
            }
            1 -> {
                val context = target as Context
                val model = argument as BuyingAssessmentModel
                val vehicleQueried = model.vehicleQueried
                val output = model.output
                val message = buildString {
                    appendLine("Rapport achat Vehiscan")
                    appendLine("${vehicleQueried.brand} ${vehicleQueried.model} ${vehicleQueried.year} — ${vehicleQueried.mileageKm} km")
                    val score = output.overallScore
                    // The label is chosen by thresholds on the 0 to 100 score: 70 or more reads as
                    // a good buy, 45 to 69 as buy with precautions, and 44 or less as not advised;
                    // for example 45 takes the middle label.
                    appendLine("Score : $score/100 — ${if (score >= 70) "✅ Bon achat" else if (score >= 45) "⚠️ Avec précautions" else "🚫 Déconseillé"}")
                    append(output.verdict)
                }
                // Uri.encode percent-encodes the whole message, including the newlines from
                // appendLine, so the full report travels as one text query parameter.
                val waUrl = "https://wa.me/0000000000?text=" + Uri.encode(message)
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(waUrl)))
            }
            2 -> {
                val navController = target as NavController
                val model = argument as BuyingAssessmentModel
                val id = model.id
                // A null id becomes an empty buyingAssessmentId value, so the route always carries
                // both parameters; for id "abc" the route is
                // services?preSelectService=diagnostic&buyingAssessmentId=abc.
                navController.navigate(
                    "services?preSelectService=" + Uri.encode("diagnostic") +
                        "&buyingAssessmentId=" + Uri.encode(id ?: "")
                )
            }
            3 -> {
                val onViewDetail = target as NavigateCallback
                val model = argument as BuyingAssessmentModel
                onViewDetail.invoke(model.id)
            }
            4 -> {
                val onClick = target as CallbackRef
                val key = argument as String
                onClick.invoke(key)
            }
            5 -> {
                val sharedVm = target as BuyingAssessmentViewModel
                val showFullText = argument as MutableState<Boolean>
                // Collapses the expanded text first, then clears the brand, model and year queries
                // on the shared view model so the search restarts with no filters.
                showFullText.value = false
                sharedVm.setBrandQuery("")
                sharedVm.setModelQuery("")
                sharedVm.setYearQuery("")
            }
            6 -> {
                val vm = target as VinDecoderViewModel
                val context = argument as Context
                // The current state is read once here, so later changes to the view model do not
                // affect the text built below.
                val state = vm.state.value as VinDecoderUiState
                val result = state.result
                val profile = result?.profile
                val engine = result?.engine
                val text = buildString {
                    appendLine("Décodeur châssis Vehiscan")
                    appendLine("VIN : ${state.vinInput}")
                    profile?.brand?.let { appendLine("Marque : $it") }
                    profile?.model?.let { appendLine("Modèle : $it") }
                    // The model year is written through toInt, so it appears as a whole number.
                    profile?.modelYear?.let { appendLine("Année : ${it.toInt()}") }
                    val label = engine?.label
                    // The engine record is preferred and the profile fills in when the engine has
                    // no code; displacement below follows the same fallback.
                    val engineCode = engine?.engineCode ?: profile?.engineCode
                    val displacement = engine?.displacement?.let { "${it.toDouble()} L" }
                        ?: profile?.displacement?.let { "${it.toDouble()} L" }
                    // listOfNotNull drops missing parts before joining; a label "1.6 HDi" with no
                    // code and displacement 1.6 gives "1.6 HDi · 1.6 L".
                    val line = listOfNotNull(label, engineCode, displacement).joinToString(" · ")
                    // When label, code and displacement are all missing the joined line is empty
                    // and no engine line is written.
                    if (line.isNotBlank()) {
                        appendLine("Moteur : $line")
                    }
                    profile?.fuelType?.let { appendLine("Carburant : $it") }
                    result?.vinFamilyKey?.let { appendLine("Clé famille : $it") }
                }
                // trim removes the newline left by the last appendLine; the link names no
                // recipient, so the user chooses the chat in WhatsApp.
                val link = "https://wa.me/?text=${Uri.encode(text.trim())}"
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
            7 -> {
                val certif = target as ReceivedCertifDetail
                val context = argument as Context
                // The stored PDF URL is opened as is, leaving the viewer choice to whichever app
                // handles ACTION_VIEW for it.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(certif.pdfUrl)))
            }
            8 -> {
                val onViewReport = target as NavigateCallback
                val success = argument as SuccessState
                onViewReport.invoke(success.reportId)
            }
            9 -> {
                val tryAgain = target as ScreenCallback
                val resource = argument as HelpResource
                tryAgain.invoke(resource)
            }
            10 -> {
                val factory = target as s7.f_2
                val type = argument as KClass<*>
                // This kind builds a one-element list pairing the factory with the class.
                listOf(Pair(factory, type))
            }
            11 -> {
                val addReply = target as QueryHandler
                val annotation = argument as AnnotationModel
                // Only the annotation id is handed to the handler; kind 12 below does the same
                // with a different captured handler.
                addReply.invoke(annotation.id)
            }
            12 -> {
                val onReplyClick = target as QueryHandler
                val annotation = argument as AnnotationModel
                onReplyClick.invoke(annotation.id)
            }
            13 -> {
                val topic = target as AnnotationTopic
                val selectedTopic = argument as MutableState<String>
                // Selecting a topic stores its key, not the topic object, in the shared selection
                // state.
                selectedTopic.value = topic.key
            }
            14 -> {
                val onSuccess = target as CompletionCallback
                val savedState = argument as MutableState<Boolean>
                // The saved flag is cleared before onSuccess runs, so the callback already sees it
                // as false.
                savedState.value = false
                onSuccess.invoke()
            }
            15 -> {
                val decoder = target as t7.d_2
                val isSampled = argument as kotlin.jvm.internal.Ref.BooleanRef
                // This kind decodes the drawable; the opened source is
                // closed once decoding finishes or throws.
                l2.c_2.D(decoder.a_3, decoder.c).use { source ->
                    val imageSource = l2.c_2.O(source, decoder.b, true)
                        ?: ImageDecoder.createSource(
                            source.source().use { bufferedSource ->
                                // No direct decoder source: copy the whole stream into a direct buffer.
                                bufferedSource.request(Long.MAX_VALUE)
                                // After request(Long.MAX_VALUE) has pulled the stream to its end,
                                // the buffer's size is the full byte count; toInt limits it to the
                                // Int range.
                                val buffer = ByteBuffer.allocateDirect(bufferedSource.buffer.size.toInt())
                                // A single read may copy only part of the buffered bytes, so
                                // reading repeats until the buffer is exhausted.
                                while (!bufferedSource.buffer.exhausted()) {
                                    bufferedSource.buffer.read(buffer)
                                }
                                // flip sets the limit to the bytes written and the position to
                                // zero, so ImageDecoder reads the image from its first byte.
                                buffer.flip()
                                buffer
                            }
                        )
                    // ImageDecoder calls the second argument as its header listener once the image
                    // header is read and before the pixels are decoded.
                    ImageDecoder.decodeDrawable(imageSource, q7.v_2(decoder, isSampled, 1))
                }
            }
            16 -> {
                val vm = target as ScanViewModel
                val pid = argument as PidType
                // The scan count is the largest number of PIDs the selection may hold.
                val currentCount = (vm.scanCount.value as Number).toInt()
                val store = vm.livePidPreferences
                val selectedPids = vm._selectedPids
                val currentPids = selectedPids.value as Set<PidType>
                val newPids = if (currentPids.contains(pid)) {
                    // Tapping a selected PID removes it unless it is the only one, so the
                    // selection never becomes empty; tapping RPM in {RPM} leaves {RPM}.
                    if (currentPids.size > 1) (currentPids - pid) else currentPids
                } else if (currentPids.size >= currentCount) {
                    // Selection is full: replace the last selected PID in catalogue order.
                    PidType.all.filter { currentPids.contains(it) }.lastOrNull()?.let { replaced ->
                        currentPids - replaced + pid
                    } ?: currentPids
                } else {
                    // With room left, the tapped PID is simply added; with a count of 2, {A, B}
                    // full and C tapped, B (last of the two in catalogue order) is replaced,
                    // giving {A, C}.
                    currentPids + pid
                }

                // The set is passed through limitSelection with the same count before it is
                // published and saved.
                val updatedPids = AppLogger.limitSelection(currentCount, newPids)
                selectedPids.value = updatedPids
                // PIDs are persisted by enum name under selected_live_pids; apply writes
                // asynchronously, so the state update above does not wait on disk.
                store.prefs.edit().putStringSet("selected_live_pids", updatedPids.map { it.name }.toSet()).apply()
                // The previous collection job is cancelled before the new one starts, so only one
                // collection runs, and it follows the latest selection.
                vm.collectionJob?.cancel()
                vm.collectionJob = vm.viewModelScope.launch {
                    ScanCollectJob(vm).runSelectionCollect()
                }
            }
            17 -> {
                val partner = target as PartnerRow
                val selectedPartnerId = argument as MutableState<String>
                selectedPartnerId.value = partner.id
            }
            18 -> {
                val spec = target as OilSpec
                val oilGrade = argument as MutableState<String>
                oilGrade.value = spec.viscosity
            }
            19 -> {
                val vm = target as MaintenanceViewModel
                val context = argument as Context
                // The completion handler wraps the context and is passed into the coroutine
                // launched below.
                val completionHandler = WhatsAppLauncher(context, 1)
                val vehicle = vm.selectedVehicle.value as VehicleModel?
                if (vehicle != null) {
                    val items = vm.maintenanceRecords.value as List<*>
                    if (items.isNotEmpty()) {
                        vm.viewModelScope.launch(
                            block = ScanSuspendLambda(context, vm, vehicle, items, completionHandler, null, 16)
                                as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }
            20 -> {
                val first = target as () -> Any?
                val onDone = argument as () -> Any?
                first.invoke()
                onDone.invoke()
            }
            21 -> {
                val vm = target as AuthViewModel
                val navController = argument as NavController
                // The finish event is tracked before any save or navigation, so it is recorded
                // even if those later fail.
                vm.funnelTracker.trackEvent("onboarding_finished")
                // The timestamp is saved only for a non-blank user id; the navigation below
                // happens either way.
                vm.authRepository.getUserId().takeIf { it.isNotBlank() }?.let { tenantId ->
                    vm.viewModelScope.launch(
                        block = TimestampSaver(vm, tenantId, 1)
                    )
                }
                navController.navigate("acquisition", NavigateLambda(0) as NavOptionsBuilder.() -> Unit)
            }
            22 -> {
                val vm = target as RepairReportViewModel
                val navController = argument as NavController
                vm.showToast("Aucun véhicule correspondant (plaque / VIN). Ajoutez le véhicule dans Vehiscan.")
                // The toast is shown before leaving, then popBackStack returns to the previous
                // screen.
                navController.popBackStack()
            }
            23 -> {
                val codes = target as List<*>
                val navController = argument as NavController
                // The session id is the prefix plus the current time in milliseconds, so two
                // handoffs in the same millisecond would share it.
                val sessionId = "ad_sess_" + System.currentTimeMillis()
                // With no signed-in user the token becomes "anonymous".
                val uid = FirebaseAuth.getInstance().currentUser?.uid ?: "anonymous"
                // The hash is computed without any vehicle data and is inserted unencoded, unlike
                // the other route values.
                val vehicleHash = computeVehicleHash(null, null)
                // Gson serialises the codes list to a JSON array, which is then percent-encoded so
                // its quotes and commas fit in one path segment.
                val json = Gson().toJson(codes)
                val encodedSession = Uri.encode(sessionId)
                val encodedJson = Uri.encode(json)
                val encodedUid = Uri.encode(uid)
                // Each placeholder is replaced exactly, case-sensitively; the urgency segment is
                // always "normal".
                val route = "handoff_qr/{sessionId}/{vehicleHash}/{dtcJson}/{urgencyLevel}/{clientToken}"
                    .replace("{sessionId}", encodedSession, false)
                    .replace("{vehicleHash}", vehicleHash, false)
                    .replace("{dtcJson}", encodedJson, false)
                    .replace("{urgencyLevel}", "normal", false)
                    .replace("{clientToken}", encodedUid, false)
                navController.navigate(route, NavigateLambda(22) as NavOptionsBuilder.() -> Unit)
            }
            24 -> {
                val context = target as Context
                val navController = argument as NavController
                // Mode 0 is Context.MODE_PRIVATE.
                val prefs = context.getSharedPreferences("nordedex_prefs", 0)
                // A blank stored route counts as no route.
                val pendingRoute = prefs.getString("onboarding_pending_route", null)?.takeIf { it.isNotBlank() }
                if (pendingRoute != null) {
                    // The pending route is removed as soon as it is read, so it steers navigation
                    // only once.
                    prefs.edit().remove("onboarding_pending_route").apply()
                }

                // Only the value vehicles_add opens the add-vehicle screen; any other value, or
                // none, goes to the dashboard.
                if (pendingRoute == "vehicles_add") {
                    navController.navigate("vehicles/add", NavigateLambda(23) as NavOptionsBuilder.() -> Unit)
                } else {
                    navController.navigate("dashboard", NavigateLambda(24) as NavOptionsBuilder.() -> Unit)
                }
            }
            25 -> {
                val db = target as FirebaseFirestore
                val auth = argument as FirebaseAuth
                // add writes a document with a generated id; serverTimestamp is filled in by
                // Firestore on write, and the uid is empty when no user is signed in.
                db.collection("ad_pending_analytics").add(mapOf(
                    "eventName" to "obd_upgrade_invitation_clicked",
                    "payload" to mapOf("app" to "nordedex", "uid" to (auth.currentUser?.uid ?: "")),
                    "createdAt" to FieldValue.serverTimestamp()
                ))
            }
            26 -> {
                val onClick = target as (Any?) -> Any?
                val hit = argument as ObdDtcHit
                // Only the DTC code string is passed to the click handler.
                onClick.invoke(hit.code)
            }
            27 -> {
                val vm = target as ProfileViewModel
                val onSuccess = argument as CompletionCallback
                vm.viewModelScope.launch(
                    block = MultiBlockCoroutine(vm, onSuccess, null, 24) as suspend CoroutineScope.() -> Unit
                )
            }
            28 -> {
                val vm = target as ProfileViewModel
                val city = argument as City
                // The city's id, not a display name, is what gets saved as the preferred city.
                val cityName = city.id
                // Nothing is saved when no user is signed in.
                vm.auth.currentUser?.uid?.let { uid ->
                    vm.viewModelScope.launch(
                        block = { vm.savePreferredCity(uid, cityName) }
                    )
                }
            }
            else -> {
                val vm = target as QuoteViewModel
                val context = argument as Context
                var message = ""
                val materials = vm.lines.value as List<QuoteLine>
                // With no quote lines the message stays empty and the check below opens nothing.
                if (materials.isNotEmpty()) {
                    val analysis = vm.summary.value as QuoteAssessment?
                    val format = NumberFormat.getNumberInstance(Locale.FRANCE)
                    message = buildString {
                        appendLine("Bonjour Mecanova,")
                        appendLine()
                        appendLine("Je viens de vérifier un devis avec Vehiscan :")
                        appendLine()
                        materials.forEach { material ->
                            val price = material.unitPriceFcfa?.let { "${format.format(it.toLong())} F" } ?: "—"
                            // Labour lines get an [MO] suffix; a line labelled Plaquettes,
                            // quantity 2, price 4500 reads "• Plaquettes (x2) : 4 500 F".
                            appendLine("• ${material.label} (x${material.quantity}) : $price${if (material.isLabor) " [MO]" else ""}")
                        }

                        if (analysis != null) {
                            appendLine()
                            appendLine("Total devis : ${format.format(analysis.totalFcfa)} F")
                            // The overcharge line appears only when the estimated overcharge is
                            // above zero.
                            if (analysis.totalOverchargeFcfa > 0L) {
                                appendLine("Surcoût estimé : ${format.format(analysis.totalOverchargeFcfa)} F")
                            }
                        }
                        appendLine()
                        append("Pouvez-vous réviser le tarif ? Merci.")
                    }
                }
                if (!message.isBlank()) {
                    val waUrl = "https://wa.me/0000000000?text=" + Uri.encode(message)
                    // runCatching catches any exception from startActivity, such as no app
                    // handling the link, and the user gets a long toast instead of a crash.
                    val failure = runCatching {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(waUrl)))
                    }.exceptionOrNull()
                    if (failure != null) {
                        Toast.makeText(context, "WhatsApp n'est pas installé.", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        return Unit
    }
}
