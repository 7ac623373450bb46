/*
 * Reads and writes vehicle documents in the Firestore collection "ad_vehicles" and keeps the
 * "activeVehicleId" field on the owner's "ad_users" document in step with the vehicles' isActive
 * flags. Most lookups fetch every document whose userId matches. They convert each one with
 * toVehicleModelSafe and filter in memory with isVisibleInGarage, so documents that fail to
 * convert drop out. When the active vehicle is archived, the remaining visible vehicle with the
 * latest updatedAtMillis becomes active through setActiveVehicleForUser. Mileage and identity
 * changes first read the stored document, check the new values against it, then write with
 * arrayUnion so history entries are appended.
 */
package x8

import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.data.model.isVisibleInGarage
import com.nordedex.congo.data.model.toVehicleModelSafe
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import ej.CollisionChecker
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import app.vin2.VinValidator
import app.maintenance2.MileageAccepted
import app.maintenance2.MileageNotAbove
import app.maintenance2.MileageOutOfRange
import app.maintenance2.NeedsConfirmation
import app.maintenance2.VehicleNormalizer

/**
 * Accès Firestore collection `ad_vehicles`.
 *
 *  - [setActiveVehicleForUser] : active X, désactive les autres (batch + ad_users).
 *  - [updateVehicleInTransaction] : transaction Firestore sur le document du véhicule.
 *  - [recordMileage] : anti-régression + contrôle +50 000 km.
 *  - [getVehicle] : lecture par ID.
 */
class VehicleRepository : VehicleApi {

    /**
     * Every query and batch below goes through this one default Firestore instance.
     */
    val db: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * A fresh reference is built on each call; the collection name is fixed to "ad_vehicles".
     */
    fun vehiclesCollection(): CollectionReference = db.collection("ad_vehicles")

    override suspend fun saveVehicle(vehicle: VehicleModel): String {
        // With a blank id, document().id produces a new random id locally without writing
        // anything, and the same id is returned to the caller.
        val vehicleId = vehicle.id.ifBlank { vehiclesCollection().document().id }
        val payload = toFirestoreMap(vehicle, id = vehicleId, now = System.currentTimeMillis())
        // set without merge replaces the whole document, so any field that toFirestoreMap leaves
        // out is removed from the stored vehicle.
        vehiclesCollection().document(vehicleId).set(payload).await()
        return vehicleId
    }

    override suspend fun addVehicleAndActivate(vehicle: VehicleModel): String {
        val vehicleId = vehicle.id.ifBlank { vehiclesCollection().document().id }
        val now = System.currentTimeMillis()
        // A blank userId throws before any read or write, so no partial state is created.
        val ownerUserId = vehicle.userId.ifBlank {
            throw IllegalArgumentException("userId required for addVehicleAndActivate")
        }
        // The vehicle, the other vehicles' isActive flags and the owner's activeVehicleId are
        // committed in one batch, so no write lands without the others.
        val payload = toFirestoreMap(vehicle.copy(isActive = true), id = vehicleId, now = now)
        val vehicleRef = vehiclesCollection().document(vehicleId)
        val userRef = db.collection("ad_users").document(ownerUserId)
        // All of the owner's vehicles are read before the batch is built, because the batch needs
        // their document references.
        val others = vehiclesCollection()
            .whereEqualTo("userId", ownerUserId)
            .get()
            .await()
        val batch = db.batch()
        // The new vehicle is skipped here because it gets the full set below. Documents that fail
        // to convert, or for which isVisibleInGarage is not true, keep their stored isActive.
        others.documents.forEach { doc ->
            if (doc.id == vehicleId || doc.toVehicleModelSafe()?.isVisibleInGarage() != true) return@forEach
            batch.update(doc.reference, mapOf("isActive" to false, "updatedAt" to now))
        }
        batch.set(vehicleRef, payload)
        // Merge keeps the user's other fields and creates the user document if it does not exist
        // yet.
        batch.set(userRef, mapOf("activeVehicleId" to vehicleId), com.google.firebase.firestore.SetOptions.merge())
        batch.commit().await()
        return vehicleId
    }

    override suspend fun countVisibleVehicles(uid: String): Int {
        // A blank uid returns 0 without running a query.
        if (uid.isBlank()) return 0
        val snap = vehiclesCollection()
            .whereEqualTo("userId", uid)
            .get()
            .await()
        // The count is computed in memory after fetching every document for the uid, so its cost
        // grows with the size of the garage.
        return snap.documents.mapNotNull { it.toVehicleModelSafe() }
            .filter { it.isVisibleInGarage() }
            .size
    }

    override suspend fun listVehiclesForUser(uid: String): List<VehicleModel> {
        // A blank uid returns an empty list without running a query.
        if (uid.isBlank()) return emptyList()
        val snap = vehiclesCollection()
            .whereEqualTo("userId", uid)
            .get()
            .await()
        // Unlike countVisibleVehicles, no visibility filter is applied here. updateVehicleIdentity
        // therefore hands hidden vehicles to the collision check as well.
        return snap.documents.mapNotNull { doc -> doc.toVehicleModelSafe() }
    }

    override fun observeVehicles(uid: String): Flow<List<VehicleModel>> = callbackFlow {
        // A blank uid emits one empty list and completes the flow without attaching a listener.
        if (uid.isBlank()) {
            trySend(emptyList())
            close()
            return@callbackFlow
        }

        val registration = vehiclesCollection()
            .whereEqualTo("userId", uid)
            .addSnapshotListener { snap, err ->
                if (err != null) {
                    // A listener error ends the flow with that exception, and collectors receive
                    // it.
                    close(err)
                    return@addSnapshotListener
                }
                // A null snapshot becomes an empty list. Each event emits the full converted list,
                // including vehicles that are not visible in the garage.
                val list = snap?.documents.orEmpty().mapNotNull { doc -> doc.toVehicleModelSafe() }
                trySend(list)
            }

        // Removing the registration when the collector cancels stops Firestore from delivering
        // further snapshots.
        awaitClose { registration.remove() }
    }

    override suspend fun archiveVehicle(vehicleId: String, uid: String) {
        // A blank vehicle id or uid makes archiving a silent no-op.
        if (vehicleId.isBlank() || uid.isBlank()) return
        val now = System.currentTimeMillis()
        val vehicleRef = vehiclesCollection().document(vehicleId)
        // Firestore update fails on a missing document, and await rethrows that failure before the
        // user document is read.
        vehicleRef.update(
            mapOf(
                "isArchived" to true,
                "archivedAt" to now,
                "archivedByUid" to uid,
                "isActive" to false,
                "updatedAt" to now,
            )
        ).await()

        // Si le véhicule archivé était actif, on force activeVehicleId vers un autre visible (ou on supprime le champ).
        val userSnap = db.collection("ad_users").document(uid).get().await()
        val activeVehicleId = userSnap.getString("activeVehicleId")
        // Only when the archived vehicle was the user's active one does the code go on to choose a
        // successor.
        if (activeVehicleId != vehicleId) return

        // The successor is the visible vehicle with the largest updatedAtMillis. For example, with
        // remaining values 1000 and 2000, the vehicle at 2000 is activated. The archived id is
        // excluded explicitly as well.
        val remaining = vehiclesCollection()
            .whereEqualTo("userId", uid)
            .get()
            .await()
            .documents
            .mapNotNull { it.toVehicleModelSafe() }
            .filter { it.isVisibleInGarage() && it.id != vehicleId }
            .maxByOrNull { it.updatedAtMillis }

        if (remaining != null) {
            setActiveVehicleForUser(vehicleId = remaining.id, uid = uid)
        } else {
            // This branch is reached only after activeVehicleId was read from the user document,
            // so that document exists for the update.
            db.collection("ad_users").document(uid)
                .update(mapOf("activeVehicleId" to FieldValue.delete()))
                .await()
        }
    }

    /**
     * The method runs two separate writes: the batch of isActive flags, then the user document.
     * Unlike addVehicleAndActivate, the user document is not part of the same commit.
     */
    suspend fun setActiveVehicleForUser(vehicleId: String, uid: String) {
        // Batch — désactiver tous les autres véhicules
        val vehicles = vehiclesCollection()
            .whereEqualTo("userId", uid)
            .get()
            .await()

        val batch = db.batch()
        val now = System.currentTimeMillis()
        // Among visible vehicles, only the document whose id equals vehicleId gets isActive true,
        // and every other one gets false. Hidden or unconvertible documents are left untouched.
        vehicles.documents.forEach { doc ->
            if (doc.toVehicleModelSafe()?.isVisibleInGarage() != true) return@forEach
            batch.update(
                doc.reference,
                mapOf(
                    "isActive" to (doc.id == vehicleId),
                    "updatedAt" to now,
                )
            )
        }
        batch.commit().await()

        // Mettre à jour le champ activeVehicleId sur le document user
        db.collection("ad_users").document(uid)
            .set(mapOf("activeVehicleId" to vehicleId), com.google.firebase.firestore.SetOptions.merge())
            .await()
    }

    /**
     * Exécute une transaction Firestore sur le document du véhicule.
     */
    override suspend fun updateVehicleInTransaction(vehicleId: String, uid: String) {
        // A blank id returns before any transaction is started.
        if (vehicleId.isBlank()) return
        val docRef = vehiclesCollection().document(vehicleId)
        db.runTransaction { tx ->
            tx.get(docRef)
            null
        }.await()
    }

    override suspend fun findByChassisNumber(uid: String, chassisNumber: String): VehicleModel? {
        // The input is normalized before validation, so formatting differences in the raw chassis
        // number do not cause a rejection. A blank uid or an invalid VIN returns null without
        // running a query.
        val normalized = VehicleNormalizer.normalizeChassisNumber(chassisNumber)
        if (uid.isBlank() || !VehicleNormalizer.isValidVin(normalized)) return null

        val vehicles = vehiclesCollection()
            .whereEqualTo("userId", uid)
            .get()
            .await()

        // Stored chassis numbers are normalized the same way before comparison, and the first
        // visible match in query order wins.
        return vehicles.documents
            .mapNotNull { doc -> doc.toVehicleModelSafe() }
            .filter { it.isVisibleInGarage() }
            .firstOrNull { VehicleNormalizer.normalizeChassisNumber(it.chassisNumber) == normalized }
    }

    override suspend fun findByPlate(uid: String, normalizedPlate: String): VehicleModel? {
        // The argument is normalized again even though it may already be normalized. Fewer than 3
        // characters after normalization returns null without running a query.
        val normalized = VehicleNormalizer.normalizePlate(normalizedPlate)
        if (uid.isBlank() || normalized.length < 3) return null

        val vehicles = vehiclesCollection()
            .whereEqualTo("userId", uid)
            .get()
            .await()

        return vehicles.documents
            .mapNotNull { doc -> doc.toVehicleModelSafe() }
            .filter { it.isVisibleInGarage() }
            .firstOrNull { VehicleNormalizer.normalizePlate(it.plate) == normalized }
    }

    /**
     * Enregistre un nouveau relevé kilométrique.
     *
     *  - Kilométrage ≤ 0 ou > 2 000 000 → refusé.
     *  - Kilométrage ≤ au plus grand relevé connu → refusé.
     *  - Hausse > 50 000 km par rapport à un relevé connu non nul → refusé.
     *
     * Retourne `true` si le relevé a été enregistré.
     */
    override suspend fun recordMileage(
        value: Int,
        vehicleId: String,
        source: String
    ): Boolean {
        // A blank id or a non-positive value is rejected before the document is read.
        if (vehicleId.isBlank() || value <= 0) return false

        val doc = vehiclesCollection().document(vehicleId).get().await()
        val vehicle = doc.toVehicleModelSafe() ?: return false

        // Null mileage fields count as 0, and the larger of the two stored readings is the floor.
        // For example, with 120000 and 118000 the floor is 120000: 165000 gives a delta of 45000
        // and is accepted, while 175000 gives a delta of 55000 and needs confirmation.
        val currentKm = vehicle.currentMileageKm ?: 0
        val lastKnown = vehicle.lastKnownMileage ?: 0
        val maxKnown = maxOf(currentKm, lastKnown)

        /* Anti-régression par rapport au plus grand relevé connu */
        val result = when {
            // Non-positive values were already rejected above, so in practice only the 2,000,000
            // ceiling is decided here.
            value <= 0 || value > 2_000_000 -> MileageOutOfRange
            value <= maxKnown -> MileageNotAbove
            else -> {
                /* Delta > 50 000 km avec un relevé antérieur → demande confirmation */
                val delta = value - maxKnown
                // With no prior reading (maxKnown 0), any value up to 2,000,000 is accepted, since
                // there is no baseline for the jump check.
                if (maxKnown == 0 || delta <= 50_000) {
                    MileageAccepted
                } else {
                    NeedsConfirmation(delta)
                }
            }
        }

        // Every result other than MileageAccepted, NeedsConfirmation included, returns false with
        // no write, and the computed delta is not passed back.
        if (result != MileageAccepted) return false

        val now = System.currentTimeMillis()
        // arrayUnion skips an entry only if an identical map already exists. Because the entry
        // carries the current millisecond, repeated readings are still appended.
        val historyEntry = mapOf(
            "km" to value,
            "date" to now,
            "source" to source
        )
        val updateFields = mapOf<String, Any>(
            "currentMileageKm" to value,
            "lastKnownMileage" to value,
            "lastMileageUpdatedAt" to now,
            "mileageSource" to source,
            "mileageHistory" to FieldValue.arrayUnion(historyEntry),
            "updatedAt" to now,
        )

        // The read above and this update are separate operations, not a transaction.
        vehiclesCollection().document(vehicleId).update(updateFields).await()
        return true
    }

    override suspend fun getVehicle(vehicleId: String): VehicleModel? {
        if (vehicleId.isBlank()) return null
        val doc = vehiclesCollection().document(vehicleId).get().await()
        // A vehicle that is not visible in the garage returns null, the same as a missing or
        // unconvertible document.
        return doc.toVehicleModelSafe()?.takeIf { it.isVisibleInGarage() }
    }

    /**
     * Enregistre un relevé kilométrique corrigé **sans contrôle anti-régression**.
     *
     * - Kilométrage > 0 et ≤ 2 000 000 (plage physique plausible).
     * - Le propriétaire UID doit correspondre au document Firestore.
     *
     * Source : `"manual_correction"` — traçabilité histoire.
     */
    override suspend fun correctMileage(
        value: Int,
        vehicleId: String,
        ownerUid: String
    ): Boolean {
        if (vehicleId.isBlank() || ownerUid.isBlank()) return false
        // Only the physical range is checked. Unlike recordMileage, a value lower than the stored
        // readings is written.
        if (value <= 0 || value > 2_000_000) return false

        val doc = vehiclesCollection().document(vehicleId).get().await()
        val vehicle = doc.toVehicleModelSafe() ?: return false
        // Ownership is checked against userId only, whereas updateVehicleIdentity also accepts
        // ownerId.
        if (vehicle.userId != ownerUid) return false

        val now = System.currentTimeMillis()
        val historyEntry = mapOf(
            "km" to value,
            "date" to now,
            "source" to "manual_correction"
        )
        vehiclesCollection().document(vehicleId)
            .update(
                mapOf(
                    "currentMileageKm" to value,
                    "lastKnownMileage" to value,
                    "lastMileageUpdatedAt" to now,
                    "mileageSource" to "manual_correction",
                    "mileageHistory" to FieldValue.arrayUnion(historyEntry),
                    "updatedAt" to now,
                )
            ).await()
        return true
    }

    /**
     * Met à jour uniquement les champs fournis non nuls.
     */
    override suspend fun updateVehicleFields(vehicleId: String, fields: Map<String, Any?>) {
        if (vehicleId.isBlank()) return
        // Null entries are dropped, so this method cannot clear a field. The non-null assertion
        // holds after the filter.
        val updates = fields.filterValues { it != null }.mapValues { it.value!! }
        // An empty map after filtering skips the write, since update needs at least one field.
        if (updates.isNotEmpty()) {
            vehiclesCollection().document(vehicleId).update(updates).await()
        }
    }

    /**
     * Corrige l'identité d'un véhicule (chassis + plaque)
     * avec : validation de format, contrôle de collision via [CollisionChecker]
     * et historique des corrections.
     *
     * Retourne :
     * - [IdentityUpdateResult.Success] — mis à jour
     * - [IdentityUpdateResult.NoChange] — valeurs identiques
     * - [IdentityUpdateResult.InvalidVin] — format invalide
     * - [IdentityUpdateResult.Collision] — doublon dans le garage
     * - [IdentityUpdateResult.Error] — session expirée, véhicule introuvable ou non autorisé
     */
    override suspend fun updateVehicleIdentity(
        vehicleId: String,
        uid: String,
        newChassisRaw: String,
        newPlateRaw: String,
        chassisSource: String
    ): IdentityUpdateResult {
        if (vehicleId.isBlank() || uid.isBlank()) {
            return IdentityUpdateResult.Error("Session expirée.")
        }

        val newChassis = VehicleNormalizer.normalizeChassisNumber(newChassisRaw)
        // The chassis is normalized while the plate is formatted; plate comparisons below pass
        // both sides through normalizePlate.
        val newPlate = VehicleNormalizer.formatPlate(newPlateRaw)

        // ── 1. Validation format chassis
        val vinError = if (newChassis.isNotBlank()) {
            // A blank chassis is allowed and clears the stored value. A non-blank one must have 17
            // characters and pass VinValidator, in that order.
            if (newChassis.length != 17) {
                "Le numéro de châssis doit faire 17 caractères, ou rester vide."
            } else if (!VinValidator.isValid(newChassis)) {
                "Caractères de châssis non autorisés (pas de I, O, Q)."
            } else {
                null
            }
        } else {
            null
        }
        if (vinError != null) {
            return IdentityUpdateResult.InvalidVin(vinError)
        }

        // ── 2. Récupérer le véhicule actuel
        val doc = vehiclesCollection().document(vehicleId).get().await()
        val currentVehicle = doc.toVehicleModelSafe()
            ?: return IdentityUpdateResult.Error("Véhicule introuvable.")

        // Access is granted if the uid matches either userId or ownerId.
        if (currentVehicle.userId != uid && currentVehicle.ownerId != uid) {
            return IdentityUpdateResult.Error("Véhicule non autorisé.")
        }

        // ── 3. Pas de changement ?
        val currentChassis = VehicleNormalizer.normalizeChassisNumber(currentVehicle.chassisNumber)
        // NoChange is returned only when both the chassis and the normalized plate equal the
        // stored ones. A plate that differs only in ways normalizePlate removes counts as
        // unchanged.
        if (newChassis == currentChassis &&
            VehicleNormalizer.normalizePlate(newPlate) == VehicleNormalizer.normalizePlate(currentVehicle.plate)
        ) {
            return IdentityUpdateResult.NoChange
        }

        // ── 4. Contrôle de collision — charger le garage entier
        val allVehicles = listVehiclesForUser(uid)
        val collision = ej.CollisionChecker.findCollision(
            vehicleId = vehicleId,
            newChassis = newChassis,
            newPlate = newPlate,
            allVehicles = allVehicles,
        )
        if (collision != null) {
            return IdentityUpdateResult.Collision(
                ej.CollisionChecker.collisionMessage(collision)
            )
        }

        val now = System.currentTimeMillis()
        // Each changed field adds one history map, and all entries share the same timestamp and
        // chassisSource.
        val history = mutableListOf<Map<String, Any>>()

        // ── 5. Historique des corrections (modification identité)
        if (newChassis != currentChassis) {
            history += mapOf(
                "field" to "chassisNumber",
                "oldValue" to currentChassis,
                "newValue" to newChassis,
                "date" to now,
                "source" to chassisSource,
            )
        }
        // The old plate is formatted the same way as the new one, so the recorded oldValue and
        // newValue share one format.
        val currentPlate = VehicleNormalizer.formatPlate(currentVehicle.plate)
        if (VehicleNormalizer.normalizePlate(newPlate) != VehicleNormalizer.normalizePlate(currentPlate)) {
            history += mapOf(
                "field" to "plate",
                "oldValue" to currentPlate,
                "newValue" to newPlate,
                "date" to now,
                "source" to chassisSource,
            )
        }

        // ── 6. Mise à jour Firestore
        val updates = mutableMapOf<String, Any>(
            "chassisNumber" to newChassis,
            "plate" to newPlate,
            "updatedAt" to now,
        )
        // vinSource is rewritten only when the chassis changes: "obd_scan" maps to "ecu" and any
        // other source to "manual". Chassis and plate are always written, even when one of them is
        // unchanged.
        if (newChassis != currentChassis) {
            updates["vinSource"] = if (chassisSource == "obd_scan") "ecu" else "manual"
        }
        if (history.isNotEmpty()) {
            // Spreading the list lets a single arrayUnion append both entries in the same update.
            updates["identityHistory"] = FieldValue.arrayUnion(*history.toTypedArray())
        }

        vehiclesCollection().document(vehicleId).update(updates).await()
        return IdentityUpdateResult.Success
    }

    fun toFirestoreMap(
        vehicle: VehicleModel,
        id: String,
        now: Long
    ): Map<String, Any?> {
        // ownerId takes userId unless userId is blank, in which case the model's ownerId is kept.
        val resolvedOwnerId = if (vehicle.userId.isBlank()) vehicle.ownerId else vehicle.userId
        // A createdAtMillis of 0 or less counts as never created, so the save time is used. For
        // example, 0 becomes now.
        val createdAt = if (vehicle.createdAtMillis > 0L) vehicle.createdAtMillis else now
        // isArchived is always false, and the two archive fields are null, so every save through
        // this map marks the vehicle as not archived.
        val fields = mapOf<String, Any?>(
            "id" to id,
            "userId" to vehicle.userId,
            "ownerId" to resolvedOwnerId,
            "chassisNumber" to vehicle.chassisNumber,
            "vehicleAddMethod" to vehicle.vehicleAddMethod,
            "plate" to vehicle.plate,
            "brand" to vehicle.brand,
            "model" to vehicle.model,
            "year" to vehicle.year,
            "fuelType" to vehicle.fuelType,
            "transmissionType" to vehicle.transmissionType,
            "engineDisplacement" to vehicle.engineDisplacement,
            "currentEngineRef" to vehicle.currentEngineRef,
            "currentEcuRef" to vehicle.currentEcuRef,
            "engineHistory" to vehicle.engineHistory,
            "ecuHistory" to vehicle.ecuHistory,
            "identityHistory" to vehicle.identityHistory,
            "isActive" to vehicle.isActive,
            "photoUrl" to vehicle.photoUrl,
            "currentMileageKm" to vehicle.currentMileageKm,
            "lastKnownMileage" to vehicle.lastKnownMileage,
            "lastMileageUpdatedAt" to vehicle.lastMileageUpdatedAt,
            "mileageSource" to vehicle.mileageSource,
            "mileageHistory" to vehicle.mileageHistory,
            "vinSource" to vehicle.vinSource,
            "weeklyKmEstimate" to vehicle.weeklyKmEstimate,
            "maintenancePredictions" to vehicle.maintenancePredictions,
            "predictionsComputedAt" to vehicle.predictionsComputedAt,
            "predictionsBasedOnMileage" to vehicle.predictionsBasedOnMileage,
            "maintenanceNotes" to vehicle.maintenanceNotes,
            "createdAt" to createdAt,
            "updatedAt" to now,
            "isArchived" to false,
            "archivedAt" to null,
            "archivedByUid" to null,
        )
        // Null values are filtered out, so those keys are absent. With the full-document set in
        // saveVehicle and addVehicleAndActivate, the absent keys are removed from storage.
        return fields.filterValues { it != null }
    }
}
