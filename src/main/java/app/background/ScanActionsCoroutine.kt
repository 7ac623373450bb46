/*
 * Runs the suspend bodies behind several screen actions, with the body picked by an integer kind
 * and its inputs carried as untyped values that are cast back when it runs. Kind 0 clears
 * confirmed fault codes against a paid credit, 2 connects a Bluetooth adapter, 4 links a guest
 * session to an e-mail, 5 moves to an existing account and 8 submits a vehicle annotation. Each
 * body reports back through the states, snackbar or view model it was given rather than through a
 * return value, and the continuation passed to the constructors is not kept.
 */
@file:Suppress("UNCHECKED_CAST")

package app.background

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.maintenance.ObdConnection
import app.maintenance.Rejected
import app.maintenance.Success
import app.onboarding.AuthViewModel
import app.repository.AllowedState
import app.repository.AuthCancelled
import app.repository.AuthSuccess
import app.repository.ConsumeFailed
import app.repository.DeniedAccess
import app.repository.Error
import app.ui.DeniedResult
import app.ui.DoneResult
import app.ui.DtcClearViewModel
import app.ui.ObdScanViewModel
import app.ui.ScanStep
import app.ui.Working
import app.vehicle.intelligence.VehicleIntelligenceViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Corps de coroutine des actions d'écran ; [kind] choisit le corps : 0 efface les codes défaut
 * confirmés, 2 connecte l'adaptateur choisi, 4 lie la session invité à un e-mail, 5 se connecte
 * au compte existant, 8 envoie un retour d'expérience sur la famille du véhicule.
 */
class ScanActionsCoroutine private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
) : suspend (CoroutineScope) -> Unit {
    /** Toujours le corps 0 : [viewModel], le véhicule et les codes confirmés. */
    constructor(viewModel: Any?, vehicleId: Any?, codes: Any?, completion: Continuation<*>?) :
        this(0, viewModel, vehicleId, codes, null, null, null)

    /**
     * Leaves sixth null, so it suits only a body that reads five values, as kind 8 does; kinds 2,
     * 4 and 5 cast sixth to a non-null type and need the six-value form below.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind, first, second, third, fourth, fifth, null)

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind, first, second, third, fourth, fifth, sixth)

    override suspend fun invoke(scope: CoroutineScope) {
        // The kind is checked only here, so an unknown kind is accepted at construction and throws
        // IllegalStateException only when the coroutine runs.
        when (kind) {
            0 -> clearCodes(first as DtcClearViewModel, second as String, third as List<String>)
            2 -> connectAdapter(
                first as Context, second as () -> Unit, third as ObdScanViewModel,
                fourth as BluetoothDevice, fifth as SnackbarHostState, sixth as MutableState<Boolean>,
            )
            4 -> linkEmail(
                first as AuthViewModel, second as SnackbarHostState, third as String, fourth as String,
                fifth as MutableState<Boolean>, sixth as MutableState<String>,
            )
            5 -> signInExisting(
                first as AuthViewModel, second as () -> Unit, third as String, fourth as String,
                fifth as SnackbarHostState, sixth as MutableState<Boolean>,
            )
            8 -> {
                val viewModel = first as VehicleIntelligenceViewModel
                // The intelligence view is refreshed only when the submission succeeds; a failed
                // result produces no report.
                viewModel.annotationsRepository
                    .submitAnnotation(second as String, third as String, fourth as String, fifth as Int?)
                    .onSuccess { viewModel.refreshIntelligence() }
            }
            else -> throw IllegalStateException("ScanActionsCoroutine : corps $kind absent")
        }
    }

    /**
     * Consomme un crédit d'effacement, envoie le mode 04, relit les codes et journalise la
     * tentative ; le crédit est rendu si le calculateur n'a pas confirmé ou si les codes sont restés.
     */
    private suspend fun clearCodes(viewModel: DtcClearViewModel, vehicleId: String, codes: List<String>) {
        val status = viewModel._statusMessage
        status.value = Working("Vérification de vos droits…")
        // A denied or failed credit check ends the body with its reason on screen before anything
        // is sent to the adapter.
        val quota = when (val decision = viewModel.dtcClearRepository.consumeDtcClearCredit()) {
            is AllowedState -> decision.quota
            is DeniedAccess -> {
                status.value = DeniedResult(decision.reason, decision.quota)
                return
            }
            is ConsumeFailed -> {
                status.value = ScanStep.Error(decision.message ?: "Vérification impossible. Réessayez.")
                return
            }
        }
        status.value = Working("Effacement des codes…")
        val connection = viewModel.obd2Service
        // A send that throws gives the credit back and ends without a log entry, since there is no
        // reply to record.
        val raw = try {
            connection.sendCommandText("04", connection.detectedProfile.scanTimeoutMs)
        } catch (e: Exception) {
            viewModel.dtcClearRepository.refundDtcClearCredit()
            status.value = ScanStep.Error(e.message ?: "Liaison avec l'adaptateur perdue.")
            return
        }
        val result = ObdConnection.parseResponse(raw)
        // After an acknowledged clear, the codes are read again with duplicates dropped. If that
        // read throws, the original codes are used instead, which then counts as every code having
        // stayed. Any other reply gives the credit back here and keeps the original codes.
        val codesAfter = if (result is Success) {
            runCatching { connection.queryFirstResponse().map { it.code }.distinct() }.getOrDefault(codes)
        } else {
            viewModel.dtcClearRepository.refundDtcClearCredit()
            codes
        }
        // Acknowledged, but every code stayed: the clear did not take, so the credit goes back too.
        val codesStayed = result is Success && codes.isNotEmpty() && codesAfter.containsAll(codes)
        // Codes [P0300, P0171] read back as [P0171] keep the credit, while reading back both
        // refunds it. A rejected or failed reply is excluded because its credit already went back
        // above, so no path refunds twice. With no codes to clear, an acknowledged clear always
        // keeps the credit.
        if (codesStayed) viewModel.dtcClearRepository.refundDtcClearCredit()
        // Every reply that reaches this point is logged with the codes before and after, the
        // negative code for a rejected reply only, and the raw text.
        viewModel.dtcClearRepository.logAttempt(
            vehicleId, codes, codesAfter,
            when (result) {
                is Success -> "success"
                is Rejected -> "rejected"
                else -> "failed"
            },
            (result as? Rejected)?.negativeCode, raw,
        )
        // A credit given back shows in the count: the quota is read again.
        status.value = DoneResult(result, codes, codesAfter, if (result is Success && !codesStayed) quota else viewModel.dtcClearRepository.getDtcClearQuotaStatus())
    }

    /** Bluetooth éteint : [onBluetoothDisabled] ; sinon connexion à [device] pendant que [connecting] est levé. */
    private suspend fun connectAdapter(
        context: Context,
        onBluetoothDisabled: () -> Unit,
        viewModel: ObdScanViewModel,
        device: BluetoothDevice,
        snack: SnackbarHostState,
        connecting: MutableState<Boolean>,
    ) {
        // A missing Bluetooth service or adapter counts as switched off.
        if (context.getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled != true) {
            onBluetoothDisabled()
            return
        }
        if (!viewModel.hasBluetoothPermission()) {
            snack.showSnackbar("Autorisez l'accès Bluetooth pour vous connecter à l'adaptateur.")
            return
        }
        // The finally block lowers the flag even if connectDevice throws; that exception then
        // leaves the body with no snackbar shown.
        connecting.value = true
        val connected = try {
            viewModel.connectDevice(device)
        } finally {
            connecting.value = false
        }
        snack.showSnackbar(
            if (connected) "Adaptateur connecté." else "Connexion impossible : vérifiez l'adaptateur et le contact.",
        )
    }

    /** Lie la session invité à [email] ; un e-mail déjà pris ou un échec s'affiche dans [error]. */
    private suspend fun linkEmail(
        viewModel: AuthViewModel,
        snack: SnackbarHostState,
        email: String,
        password: String,
        loading: MutableState<Boolean>,
        error: MutableState<String>,
    ) {
        loading.value = true
        // The previous error is cleared first, so an old message is not left showing during a new
        // attempt.
        error.value = ""
        try {
            when (val outcome = viewModel.linkWithEmail(email, password)) {
                AuthSuccess -> snack.showSnackbar("Compte créé : vos données sont conservées.")
                // A cancelled outcome is shown as the address already belonging to another
                // account.
                AuthCancelled -> error.value = "Cet e-mail est déjà utilisé par un autre compte."
                is Error -> error.value = outcome.message
            }
        } catch (e: Exception) {
            error.value = e.localizedMessage ?: "Liaison impossible"
        } finally {
            loading.value = false
        }
    }

    /** Quitte la session invité pour le compte existant [email], puis [onSuccess]. */
    private suspend fun signInExisting(
        viewModel: AuthViewModel,
        onSuccess: () -> Unit,
        email: String,
        password: String,
        snack: SnackbarHostState,
        loading: MutableState<Boolean>,
    ) {
        loading.value = true
        try {
            // Only the e-mail is trimmed. onSuccess runs only when this call returns without
            // throwing; a thrown error goes to the snackbar instead.
            viewModel.signOut(email.trim(), password)
            onSuccess()
        } catch (e: Exception) {
            snack.showSnackbar(e.localizedMessage ?: "Connexion impossible")
        } finally {
            loading.value = false
        }
    }
}
