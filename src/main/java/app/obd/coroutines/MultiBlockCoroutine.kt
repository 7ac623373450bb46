package app.obd.coroutines

import app.dtc.PidType
import app.maintenance.LivePollConfig
import app.maintenance.ObdConnection
import app.scan.ErrorState
import app.scan.ObdPidResult
import app.scan.ObdViewModel
import app.scan.ReadyState
import app.scan.ScanningState
import app.profile.ProfileUiState
import app.profile.ProfileViewModel
import app.profile.clearDongleProfile
import app.repository.SnapshotListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Blocs suspendus des lectures OBD, lancés par les view models : [kind] choisit le bloc, [capture]
 * (et [arg]) portent ce sur quoi il travaille. La relecture d'ObdViewModel passe par [runScan].
 */
class MultiBlockCoroutine(
    private val kind: Int,
    private val capture: Any?,
    completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    private var arg: Any? = null

    constructor(capture: Any?, arg: Any?, completion: Continuation<*>?, kind: Int) : this(kind, capture, completion) {
        this.arg = arg
    }

    /** Les blocs de chaque kind sont écrits avec leurs appelants. */
    override suspend fun invoke(scope: Any?) {
        when (kind) {
            // Relance la lecture en direct des PID choisis (le même travail que collectionJob).
            0 -> ScanCollectJob(capture as ScanViewModel).runSelectionCollect()
            // Produits numériques de la boutique, suivis tant que le flux est collecté.
            17 -> listenProducts(
                scope as ProducerScope<Any?>,
                (capture as FirebaseFirestore).collection("ad_products").whereEqualTo("type", "digital"),
                SnapshotListener.KIND_DIGITAL_PRODUCT,
            )
            // Produits publics de la boutique.
            20 -> listenProducts(
                scope as ProducerScope<Any?>,
                (capture as FirebaseFirestore).collection("ad_products").whereEqualTo("isPublic", true),
                SnapshotListener.KIND_SHOP_PRODUCT,
            )
            // Enregistre les préférences de notification de l'état qui vient d'être mis à jour.
            23 -> {
                val state = arg as ProfileUiState
                (capture as ProfileViewModel).pushPreferencesRepository
                    .savePreferences(state.marketingOptOut, state.operationalOptOut, state.preferredLanguage)
            }
            // Retire le dongle favori du compte connecté (un échec n'est que journalisé), puis
            // rend la main à l'écran par le rappel [arg].
            24 -> {
                val viewModel = capture as ProfileViewModel
                viewModel.auth.currentUser?.uid?.let { viewModel.clearDongleProfile(it) }
                (arg as () -> Unit)()
            }
            else -> throw IllegalStateException("MultiBlockCoroutine : bloc $kind absent")
        }
    }

    private suspend fun listenProducts(
        producer: ProducerScope<Any?>,
        query: com.google.firebase.firestore.Query,
        listenerKind: Int,
    ) {
        val registration = query.addSnapshotListener(SnapshotListener<QuerySnapshot>(producer, listenerKind))
        producer.awaitClose { registration.remove() }
    }

    companion object {
        /** Relit les paramètres en direct : « en cours » pendant la lecture, puis les valeurs ou l'erreur. */
        suspend fun runScan(viewModel: ObdViewModel) {
            val connection = viewModel.obd2Service
            viewModel._uiState.value = ScanningState
            viewModel._uiState.value = try {
                val config = LivePollConfig(connection.profile.value, PidType.entries.map { it.pid }.toSet())
                val live = ObdConnection.readSensorData(connection, config)
                ReadyState(PidType.entries.map { ObdPidResult(it.pid, ScanViewModel.formatPidValue(it, live)) })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorState(e.message ?: "Lecture OBD impossible")
            }
        }
    }
}
