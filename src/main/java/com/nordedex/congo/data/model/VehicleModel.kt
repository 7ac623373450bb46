package com.nordedex.congo.data.model

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

/**
 * VehicleModel — Firestore document mapping.
 *
 * - Tous les champs ont des valeurs par défaut
 * - photoUrl OPTIONNEL
 */
@IgnoreExtraProperties
data class VehicleModel(
    val id: String = "",
    val userId: String = "",
    val ownerId: String = "",
    val chassisNumber: String = "",
    val vehicleAddMethod: String = "",
    val plate: String = "",
    val brand: String = "",
    val model: String = "",
    val year: Int = 0,
    val fuelType: String = "",
    val transmissionType: String = "unknown",
    val engineDisplacement: String? = null,

    // Références moteur/ECU actuelles
    val currentEngineRef: String? = null,
    val currentEcuRef: String? = null,

    // Historique moteur/ECU
    val engineHistory: List<Map<String, Any?>> = emptyList(),
    val ecuHistory: List<Map<String, Any?>> = emptyList(),

    // Historique des changements d'identité
    val identityHistory: List<Map<String, Any?>> = emptyList(),

    @get:PropertyName("isActive")
    @set:PropertyName("isActive")
    var isActive: Boolean = false,

    val photoUrl: String? = null,

    // Kilométrage
    val currentMileageKm: Int? = null,
    val lastKnownMileage: Int? = null,
    val lastMileageUpdatedAt: Any? = null,
    val mileageSource: String? = null,
    val mileageHistory: List<Map<String, Any?>> = emptyList(),

    val vinSource: String? = null,

    // Prédictions d'entretien
    val weeklyKmEstimate: Int? = null,
    val maintenancePredictions: List<Map<String, Any?>> = emptyList(),
    val predictionsComputedAt: Any? = null,
    val predictionsBasedOnMileage: Int? = null,

    val maintenanceNotes: String? = null,
    val createdAt: Any? = null,
    val updatedAt: Any? = null,
    @get:PropertyName("isArchived")
    @set:PropertyName("isArchived")
    var isArchived: Boolean = false,
    val archivedAt: Any? = null,
    val archivedByUid: String? = null,
    @get:PropertyName("isDemoSeed")
    @set:PropertyName("isDemoSeed")
    var isDemoSeed: Boolean = false,

    // Certification
    val certRequestStatus: String? = null,
    val certRequestJobId: String? = null,
    val certReportId: String? = null,
    val certReportGrade: String? = null,
    val certReportGlobalScore: Int? = null,
    val certReportPdfUrl: String? = null,
    val certRequestedAt: Any? = null,
    @get:PropertyName("isCertified")
    @set:PropertyName("isCertified")
    var isCertified: Boolean = false,
    val certifiedAt: Any? = null,
    val certifiedByHqTechCode: String? = null,
    // Véhicule par défaut, listé en premier dans le garage
    @get:PropertyName("isDefault")
    @set:PropertyName("isDefault")
    var isDefault: Boolean = false,
    val nickname: String? = null,
) {
    // Exclude keeps this derived value out of the document when Firestore serializes the object,
    // so only the raw createdAt field is stored. If parseToMillis gives null, the result is 0L, so
    // such vehicles count as the oldest when sorted by this value.
    @get:Exclude
    val createdAtMillis: Long get() = UserModel.parseToMillis(createdAt) ?: 0L

    // Same 0L fallback as createdAtMillis.
    @get:Exclude
    val updatedAtMillis: Long get() = UserModel.parseToMillis(updatedAt) ?: 0L

    // Unlike the created and updated values, this stays null when parseToMillis gives null, so
    // "never archived" is not mixed up with epoch 0.
    @get:Exclude
    val archivedAtMillis: Long? get() = UserModel.parseToMillis(archivedAt)

    // Null when parseToMillis gives null, as for the other optional timestamps.
    @get:Exclude
    val certRequestedAtMillis: Long? get() = UserModel.parseToMillis(certRequestedAt)

    @get:Exclude
    val certifiedAtMillis: Long? get() = UserModel.parseToMillis(certifiedAt)

    @get:Exclude
    val lastMileageUpdatedAtMillis: Long? get() = UserModel.parseToMillis(lastMileageUpdatedAt)

    // Excluded from writes like the other derived timestamps.
    @get:Exclude
    val predictionsComputedAtMillis: Long? get() = UserModel.parseToMillis(predictionsComputedAt)
}

/**
 * Un véhicule visible dans le garage est un véhicule non archivé.
 */
fun VehicleModel.isVisibleInGarage(): Boolean = !isArchived

/**
 * Désérialisation tolérante aux erreurs : si la conversion du document échoue,
 * l'erreur est loggée et le document est ignoré (null) au lieu de propager l'exception.
 */
fun DocumentSnapshot.toVehicleModelSafe(): VehicleModel? =
    runCatching { toObject(VehicleModel::class.java) }
        .onFailure { throwable ->
            Log.e(
                "VehicleModel",
                "Désérialisation impossible pour ad_vehicles/$id — document ignoré",
                throwable
            )
        }
        .getOrNull()
