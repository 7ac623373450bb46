package app.repository

import com.nordedex.congo.data.model.FieldServiceModel
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await

/**
 * Repository pour la liste DYNAMIQUE des types de service field (collection ad_field_services).
 *
 * [startListening] attache un listener Firestore (`addSnapshotListener`) sur les services
 * actifs triés par `sortOrder`. [fieldServices] expose l'état courant, remis à
 * ServiceResult.Loading à chaque démarrage de l'écoute.
 */
class FieldServiceRepository {
    private val firestore = FirebaseFirestore.getInstance()

    internal val _fieldServices = MutableStateFlow<ServiceResult>(ServiceResult.Loading)
    val fieldServices: StateFlow<ServiceResult> = _fieldServices.asStateFlow()

    internal var registration: ListenerRegistration? = null

    /**
     * Lance l'écoute des changements de la collection ad_field_services.
     * Un éventuel listener déjà actif est retiré avant d'en attacher un nouveau.
     */
    fun startListening() {
        // Removing the previous registration first keeps at most one listener writing to
        // _fieldServices. Calling this twice without it would leave an earlier listener still
        // active and no longer removable.
        registration?.remove()
        registration = null
        // Reset before attaching so collectors see the restart until the first snapshot or error
        // arrives.
        _fieldServices.value = ServiceResult.Loading
        registration = firestore.collection("ad_field_services")
            .whereEqualTo("isActive", true)
            .orderBy("sortOrder", Query.Direction.ASCENDING)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    _fieldServices.value = ErrorResult2(
                        error.localizedMessage ?: "Erreur Firestore"
                    )
                    // On error nothing else is written. The flow stays on Error until a later
                    // snapshot replaces it.
                    return@addSnapshotListener
                }
                // A null snapshot with no error leaves the current value unchanged.
                if (snapshot != null) {
                    // Each snapshot replaces the whole list, in the query's ascending sortOrder.
                    _fieldServices.value = SuccessResult(
                        ArrayList(snapshot.documents.mapNotNull { it.toFieldServiceModel() })
                    )
                }
            }
    }

    /** Les [limit] premiers services actifs, dans l'ordre de `sortOrder`. */
    suspend fun getFeatured(limit: Int): Result<List<FieldServiceModel>> = runCatching {
        firestore.collection("ad_field_services")
            .whereEqualTo("isActive", true)
            .orderBy("sortOrder", Query.Direction.ASCENDING)
            .limit(limit.toLong())
            .get()
            .await()
            .documents.mapNotNull { it.toFieldServiceModel() }
    }

    /**
     * Charge un service spécifique par son ID. Retourne `null` si l'ID est vide
     * ou si le document est absent ou sans données.
     */
    suspend fun loadFieldService(sourceId: String): FieldServiceModel? {
        // A blank id returns null without any Firestore read.
        if (sourceId.isBlank()) return null
        val doc = firestore.collection("ad_field_services")
            .document(sourceId)
            .get()
            .await()
        return when {
            !doc.exists() -> null
            doc.data == null -> null
            else -> doc.toFieldServiceModel()
        }
    }

    internal fun DocumentSnapshot.toFieldServiceModel(): FieldServiceModel {
        // A snapshot without data maps to a default model rather than null.
        val data = data ?: return FieldServiceModel()
        // Missing or mistyped fields fall back to defaults instead of failing. sourceId falls back
        // to the document id, label to name, sortOrder to 999 and isActive to true. Numbers accept
        // any Number, so a stored priceFcfa of 1500.9 becomes 1500. Non-string list entries are
        // dropped, so ["P0300", 42] gives ["P0300"].
        return FieldServiceModel(
            id = id,
            sourceId = data["sourceId"] as? String ?: id,
            name = data["name"] as? String ?: "",
            label = (data["label"] as? String) ?: (data["name"] as? String ?: ""),
            description = data["description"] as? String ?: "",
            priceFcfa = (data["priceFcfa"] as? Number)?.toLong() ?: 0L,
            commissionRate = (data["commissionRate"] as? Number)?.toDouble() ?: 0.0,
            commissionAmount = (data["commissionAmount"] as? Number)?.toLong() ?: 0L,
            icon = data["icon"] as? String ?: "build",
            color = data["color"] as? String ?: "#0D2137",
            category = data["category"] as? String ?: "diagnostic",
            triggerCodes = (data["triggerCodes"] as? List<*>)?.mapNotNull { it as? String }
                ?: emptyList(),
            sortOrder = (data["sortOrder"] as? Number)?.toInt() ?: 999,
            isActive = data["isActive"] as? Boolean ?: true,
            compatibleBrands = (data["compatibleBrands"] as? List<*>)?.mapNotNull { it as? String }
                ?: emptyList(),
            businessKinds = (data["businessKinds"] as? List<*>)?.mapNotNull { it as? String }
                ?: emptyList(),
            durationMinutes = (data["durationMinutes"] as? Number)?.toInt(),
            syncVersion = data["syncVersion"] as? String
        )
    }
}
