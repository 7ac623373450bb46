/*
 * Creates, detects and removes sample demo records for a Firebase user across several Firestore
 * collections, and flags each seeded document with isDemoSeed so later queries can tell demo
 * records from real ones. Seeding and wiping first call a server callable and fall back to
 * client-side Firestore writes or deletes when that call throws. restoreActiveVehicle reads the
 * user's real vehicles and profile fields, runs wipeDemoData, then writes activeVehicleId and
 * diagnosticsCount back, so its reads must happen before the wipe. All methods suspend and await
 * each Firebase task in sequence.
 */
package app.repository

import android.util.Log
import app.demo.DemoSeedConstants
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await

class DemoSeedRepository {

    /**
     * The three clients come from the default Firebase app and are shared by every method; auth is
     * read only by the wipe and restore paths.
     */
    val firestore = FirebaseFirestore.getInstance()
    val auth = FirebaseAuth.getInstance()
    val functions = FirebaseFunctions.getInstance()

    /**
     * Queries by userId only and checks the demo flag in memory, so documents whose isDemoSeed is
     * missing or false are kept. A failed delete is logged and the loop moves on, while a failed
     * query throws to the caller.
     */
    suspend fun deleteDemoDocs(collection: String, userId: String) {
        val snap = firestore.collection(collection)
            .whereEqualTo("userId", userId)
            .get()
            .await()
        for (doc in snap.documents.filter { it.getBoolean("isDemoSeed") == true }) {
            try {
                doc.reference.delete().await()
            } catch (e: Throwable) {
                Log.w("DemoSeedRepository", "wipe $collection/${doc.id} failed", e)
            }
        }
    }

    /**
     * Returns false for a blank id without querying; otherwise returns true when any of the user's
     * vehicles carries the demo flag. Query errors are not caught here.
     */
    suspend fun hasDemoVehicles(userId: String): Boolean {
        if (userId.isBlank()) return false
        val snap = firestore.collection("ad_vehicles")
            .whereEqualTo("userId", userId)
            .get()
            .await()
        return snap.documents.any { it.getBoolean("isDemoSeed") == true }
    }

    /**
     * Any query error yields null, the same result as having no demo vehicle.
     */
    suspend fun findDemoVehicleId(userId: String): String? {
        return try {
            firestore.collection("ad_vehicles")
                .whereEqualTo("userId", userId)
                .get()
                .await()
                .documents
                .firstOrNull { it.getBoolean("isDemoSeed") == true }
                ?.id
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun seedDemoData(userId: String): String? {
        if (userId.isBlank()) return null
        // Returns null without seeding when demo vehicles already exist, so repeated calls do not
        // duplicate data; this check sits before the try, so its query errors propagate to the
        // caller.
        if (hasDemoVehicles(userId)) return null

        return try {
            val result = functions
                .getHttpsCallable("seedAnonymousDemoData")
                .call(mapOf("dryRun" to false))
                .await()
            // Success requires the callable's result to be a map whose seeded entry equals true.
            // Any other shape returns null without falling back, and on success the vehicle id is
            // looked up by query.
            val data = result.data as? Map<*, *>
            val ok = data?.get("seeded") == true
            if (ok) findDemoVehicleId(userId) else null
        } catch (e: Exception) {
            Log.w("DemoSeedRepository", "seed via callable failed, trying direct seed", e)
            // Only a thrown Exception reaches the direct path; errors thrown by seedDirect itself
            // are not caught here.
            seedDirect(userId)
        }
    }

    /**
     * Writes one vehicle, one scan and one record per maintenance type in sequence, awaiting each,
     * so a failure midway leaves the earlier documents in place and throws. Every document gets
     * isDemoSeed true and demoSeedVersion 1, which the find and delete methods match on.
     */
    suspend fun seedDirect(userId: String): String {
        val now = System.currentTimeMillis()
        // document() with no path allocates an id locally, so the id can be stored inside the
        // vehicle and reused by the child records before anything is written.
        val vehicleRef = firestore.collection("ad_vehicles").document()
        val vehicleId = vehicleRef.id
        vehicleRef.set(
            mapOf(
                "id" to vehicleId,
                "userId" to userId,
                "ownerId" to userId,
                "chassisNumber" to "JTMBFREV3HJ132319",
                "vehicleAddMethod" to "manual",
                "plate" to "BZ-2017-RV",
                "brand" to "Toyota",
                "model" to "RAV4",
                "year" to 2017,
                "fuelType" to "Essence",
                "transmissionType" to "manual",
                "isActive" to true,
                "isCertified" to false,
                "currentMileageKm" to 142000,
                "lastKnownMileage" to 142000,
                "vinSource" to "ecu",
                "weeklyKmEstimate" to 250,
                "createdAt" to now,
                "updatedAt" to now,
                "isArchived" to false,
                "isDemoSeed" to true,
                "demoSeedVersion" to 1
            )
        ).await()

        firestore.collection("ad_scans").add(
            mapOf(
                "vehicleId" to vehicleId,
                "userId" to userId,
                "dtcCodes" to DemoSeedConstants.DTC_CODES,
                "rawData" to "scan_rapide_v2",
                "protocol" to "unknown",
                "mileage" to 142000,
                "liveDataSnapshot" to mapOf(
                    "voltage" to 13.6,
                    "rpm" to 0,
                    "imReadiness" to DemoSeedConstants.im9ReadinessRatio(),
                    "calId" to "342Q200054213000",
                    "cvn" to "025B2E13"
                ),
                "offlineCreated" to false,
                "createdAt" to now,
                "vin" to "JTMBFREV3HJ132319",
                "pid31Km" to 1376,
                "deviceProfile" to "exd_obd",
                "isDemoSeed" to true,
                "demoSeedVersion" to 1
            )
        ).await()

        for (type in DemoSeedConstants.MAINTENANCE_TYPES) {
            val mileageAtService = DemoSeedConstants.mileageForService(type)
            // The validity adds to the service mileage: an air filter serviced at mileage m gets
            // nextServiceMileage m + 15000, tyre rotation gets m + 10000, and every other type
            // gets m + 5000.
            val validityKm = when (type) {
                "Filtre à air" -> 15000
                "Pneus (rotation)" -> 10000
                else -> 5000
            }
            // doneAt is 720 hours back: 720 * 60 * 60 = 2,592,000 as Int, then times 1000L gives
            // 2,592,000,000 ms as Long, i.e. 30 days before now.
            firestore.collection("ad_maintenance").add(
                mapOf(
                    "vehicleId" to vehicleId,
                    "userId" to userId,
                    "operationType" to type,
                    "doneAt" to now - (720 * 60 * 60 * 1000L),
                    "mileageAtService" to mileageAtService,
                    "nextServiceMileage" to (mileageAtService + validityKm),
                    "validatedByUser" to true,
                    "source" to "demo_seed",
                    "isDemoSeed" to true,
                    "demoSeedVersion" to 1
                )
            ).await()
        }

        // The profile update merges, leaving other user fields intact, and runCatching discards
        // its failure so the vehicle id is still returned.
        runCatching {
            firestore.collection("ad_users").document(userId).set(
                mapOf(
                    "diagnosticsCount" to 1,
                    "activeVehicleId" to vehicleId
                ),
                SetOptions.merge()
            ).await()
        }

        return vehicleId
    }

    /**
     * Does nothing when no user is signed in or when the email, trimmed and compared
     * case-insensitively, matches the fixed address. Client-side cleanup through resetUserDemo
     * runs only when the callable throws; a callable that returns normally is not inspected.
     */
    suspend fun wipeDemoData() {
        val user = auth.currentUser ?: return
        // The review account must never be wiped.
        val email = user.email
        if (email != null && email.trim().equals("play-review@reviewer.example", ignoreCase = true)) return
        val uid = user.uid

        try {
            functions
                .getHttpsCallable("wipeAnonymousDemoData")
                .call(mapOf("dryRun" to false))
                .await()
        } catch (e: Exception) {
            Log.w("DemoSeedRepository", "wipe via callable failed", e)
            resetUserDemo(uid)
        }
    }

    /**
     * Supprime les données démo puis réaligne activeVehicleId sur un vrai véhicule.
     */
    suspend fun restoreActiveVehicle() {
        val user = auth.currentUser ?: return
        // The review account must never be wiped.
        val email = user.email
        if (email != null && email.trim().equals("play-review@reviewer.example", ignoreCase = true)) return
        val uid = user.uid

        // Real vehicle ids and the stored profile fields are captured before the wipe, since the
        // fallback wipe can zero diagnosticsCount and repoint activeVehicleId. Failed reads give
        // an empty list or a null snapshot.
        val realIds = try {
            firestore.collection("ad_vehicles")
                .whereEqualTo("userId", uid)
                .get()
                .await()
                .documents
                .filter { it.getBoolean("isDemoSeed") != true }
                .map { it.id }
        } catch (_: Throwable) {
            emptyList()
        }

        val userSnap = try {
            firestore.collection("ad_users").document(uid).get().await()
        } catch (_: Throwable) {
            null
        }
        val storedActive = userSnap?.getString("activeVehicleId")
        val diagCount = userSnap?.getLong("diagnosticsCount") ?: 0L

        wipeDemoData()

        // The stored active id is kept only if it names a real vehicle; otherwise the first real
        // one is picked. Example: the stored id belongs to a demo vehicle and realIds is [A, B],
        // so A is chosen; with no real vehicles, no id is written.
        val targetActive = when {
            storedActive != null && storedActive in realIds -> storedActive
            realIds.isNotEmpty() -> realIds.first()
            else -> null
        }

        val restore = mutableMapOf<String, Any>()
        targetActive?.let { restore["activeVehicleId"] = it }
        // The count is written back only when the user has real vehicles and a positive count; an
        // empty map means no write at all.
        if (realIds.isNotEmpty() && diagCount > 0) {
            restore["diagnosticsCount"] = diagCount
        }
        if (restore.isEmpty()) return

        try {
            firestore.collection("ad_users").document(uid).set(restore, SetOptions.merge()).await()
        } catch (e: Throwable) {
            Log.w("DemoSeedRepository", "restore active after wipe failed", e)
        }
    }

    /**
     * Whether the active vehicle is a demo one must be checked before deletion, because its
     * document is gone afterwards. Failed reads count as not demo.
     */
    suspend fun resetUserDemo(userId: String) {
        val userSnap = try {
            firestore.collection("ad_users").document(userId).get().await()
        } catch (_: Throwable) {
            null
        }
        val activeId = userSnap?.getString("activeVehicleId")
        val wasActiveDemo = if (activeId != null) {
            try {
                val vSnap = firestore.collection("ad_vehicles").document(activeId).get().await()
                vSnap.getBoolean("isDemoSeed") == true
            } catch (_: Throwable) {
                false
            }
        } else {
            false
        }

        // Collections are cleared one after another; a query failure inside deleteDemoDocs stops
        // the remaining collections and the profile update.
        deleteDemoDocs("ad_vehicles", userId)
        deleteDemoDocs("ad_maintenance", userId)
        deleteDemoDocs("ad_scans", userId)
        deleteDemoDocs("ad_dtc_reports", userId)

        // The profile is changed only when the active vehicle was demo data; otherwise it is left
        // as is.
        if (!wasActiveDemo) return

        val nextActiveId = try {
            firestore.collection("ad_vehicles")
                .whereEqualTo("userId", userId)
                .get()
                .await()
                .documents
                .firstOrNull { it.getBoolean("isDemoSeed") != true }
                ?.id
        } catch (_: Throwable) {
            null
        }

        try {
            // diagnosticsCount is reset to 0, and activeVehicleId moves to the first non-demo
            // vehicle if one exists; the merge keeps the other profile fields.
            val updates = mutableMapOf<String, Any>("diagnosticsCount" to 0)
            if (nextActiveId != null) {
                updates["activeVehicleId"] = nextActiveId
            }
            firestore.collection("ad_users").document(userId).set(updates, SetOptions.merge()).await()
        } catch (_: Throwable) {
            // best-effort fallback
        }
    }
}
