package app.handoff

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/**
 * Ce que ReportViewModel.submit lance (kind 1), avec ce que l'écran handoff_qr lui passe (session, empreinte du
 * véhicule, codes, urgence, jeton du client) : la session de remise au technicien est enregistrée
 * (ad_handoff_sessions) avec un code à six chiffres, qui devient le message montré en QR ; un échec
 * devient l'erreur de l'écran.
 */
class RemoteConfigFetchLambda(
    private val viewModel: ReportViewModel,
    private val sessionId: String,
    private val vehicleHash: String,
    private val dtcCodes: List<*>,
    private val urgencyLevel: String,
    private val clientToken: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._loading.value = true
        viewModel._error.value = null
        try {
            val code = (100000..999999).random().toString()
            FirebaseFirestore.getInstance().collection("ad_handoff_sessions").document(sessionId).set(
                mapOf(
                    "code" to code, "vehicleHash" to vehicleHash, "dtcCodes" to dtcCodes.map { it.toString() },
                    "urgencyLevel" to urgencyLevel, "clientToken" to clientToken,
                    "ownerUid" to FirebaseAuth.getInstance().currentUser?.uid, "createdAt" to FieldValue.serverTimestamp(),
                ),
            ).await()
            viewModel._message.value = code
        } catch (e: Exception) {
            viewModel._error.value = e.message ?: "Code indisponible"
        } finally {
            viewModel._loading.value = false
        }
    }
}
