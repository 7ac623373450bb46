package app.repository

import app.dtc.DetectionResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

/**
 * Enregistre le profil d'un adaptateur OBDII détecté dans la collection
 * `ad_obd_devices/{signature}`.
 *
 * Rien n'est écrit sans utilisateur connecté ou si la signature est vide.
 */
class ObdDeviceReporter {

	val firestore = FirebaseFirestore.getInstance()
	val auth = FirebaseAuth.getInstance()

	suspend fun recordObdProfile(deviceSignature: String, detection: DetectionResult) {
		val uid = auth.currentUser?.uid ?: return
		if (deviceSignature.isBlank()) return
		// Merge keeps other stored fields; detectionCount is incremented on the server and starts
		// at 1 for a new signature, while ownerUid and technicianUid take the latest detecting
		// user.
		firestore.collection("ad_obd_devices").document(deviceSignature).set(
			mapOf(
				"profile" to detection.profile.code,
				"avgLatencyMs" to detection.avgLatencyMs,
				"supportsAtRv" to detection.supportsAtRv,
				"hadTimeouts" to detection.hadTimeouts,
				"ownerUid" to uid,
				"technicianUid" to uid,
				"detectionCount" to FieldValue.increment(1L),
				"lastDetectedAt" to FieldValue.serverTimestamp(),
			),
			SetOptions.merge()
		).await()
	}

	/**
	 * Enregistre le dongle choisi par [userId] dans `ad_obd_devices/{mac}` (type, alias) et en fait
	 * l'adaptateur actif du profil `ad_users` ; rend la référence du document.
	 */
	suspend fun upsertObdDeviceProfile(userId: String, type: String, mac: String, alias: String): Result<DocumentReference> =
		runCatching {
			val device = firestore.collection("ad_obd_devices").document(mac)
			device.set(
				mapOf("ownerUid" to userId, "type" to type, "alias" to alias, "updatedAt" to FieldValue.serverTimestamp()),
				SetOptions.merge()
			).await()
			firestore.collection("ad_users").document(userId)
				.set(mapOf("activeObdDeviceId" to device.id), SetOptions.merge()).await()
			device
		}

	/** Retire l'adaptateur actif du profil `ad_users` de [userId]. */
	suspend fun clearActiveObdDevice(userId: String): Result<Unit> = runCatching {
		firestore.collection("ad_users").document(userId)
			.set(mapOf("activeObdDeviceId" to FieldValue.delete()), SetOptions.merge()).await()
		Unit
	}
}
