/*
 * Wraps the Firebase callable functions used for vehicle sharing. Each method calls a named
 * callable with a map of arguments, suspends on the task through awaitTask, and reads the response
 * as an untyped map. Most methods return a Result that logs the failure and keeps the exception
 * for the caller. getGroup instead turns every failure into an empty VehicleGroupState. Roles in
 * responses go through parseRole, and toErrorMessage turns a failed Result's exception into text
 * for the user.
 */
package app.repository

import android.util.Log
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException

/**
 * Client des Callables Firebase de partage de véhicule (invites, groupe,
 * transfert, révocation).
 */
class VehicleShareRepository {

    private val functions = FirebaseFunctions.getInstance("us-central1")

    /** Crée une invite de partage pour le véhicule. */
    @JvmName("createInvite")
    suspend fun createInvite(vin: String, mode: InviteMode): Result<VehicleShareInvite> =
        runCatching {
            val res = functions.getHttpsCallable("createVehicleShareInvite")
                .call(mapOf("vin" to vin, "mode" to mode.value))
                .awaitTask()
            // A response that is not a map, including null data, throws inside runCatching, so the
            // caller gets a failed Result instead of an invite.
            val data = res.data as? Map<*, *> ?: error("Réponse invalide.")
            // A missing token or vinKey becomes an empty string and a missing expiresAt becomes 0,
            // so a success can still carry blank fields. The mode is echoed from the argument, not
            // read from the response.
            VehicleShareInvite(
                token   = data["token"]?.toString().orEmpty(),
                mode    = mode,
                vinKey  = data["vinKey"]?.toString().orEmpty(),
                expiresAt = (data["expiresAt"] as? Number)?.toLong() ?: 0L
            )
        }.onFailure { Log.w(TAG, "createInvite failed", it) }

    /** Accepte une invite et renvoie le rôle obtenu. */
    @JvmName("acceptInvite")
    suspend fun acceptInvite(token: String, vin: String): Result<ShareRole> = runCatching {
        val res = functions.getHttpsCallable("acceptVehicleShareInvite")
            .call(mapOf("token" to token, "vin" to vin))
            .awaitTask()
        val data = res.data as? Map<*, *> ?: error("Réponse invalide.")
        // An absent or unknown role yields DRIVER rather than a failure.
        parseRole(data["role"]?.toString())
    }.onFailure { Log.w(TAG, "acceptInvite failed", it) }

    /** État du groupe du véhicule ; état vide si le groupe n'existe pas ou si l'appel échoue. */
    suspend fun getGroup(vin: String): VehicleGroupState = try {
        val res = functions.getHttpsCallable("getVehicleGroup")
            .call(mapOf("vin" to vin))
            .awaitTask()
        // This return leaves the whole try expression with an empty state, and nothing is logged.
        val data = res.data as? Map<*, *> ?: return VehicleGroupState()
        // Only a boolean true counts, so a missing flag or a string "true" gives the empty state.
        if (data["exists"] != true) VehicleGroupState()
        else {
            // A missing members list gives an empty list. A member entry that is not a map throws
            // a cast exception, and the catch below turns that into an empty state for the whole
            // group.
            val members = (data["members"] as? List<*>).orEmpty().map { raw ->
                val m = raw as Map<*, *>
                VehicleGroupMember(
                    uid     = m["uid"]?.toString().orEmpty(),
                    role    = parseRole(m["role"]?.toString()),
                    addedAt = (m["addedAt"] as? Number)?.toLong() ?: 0L
                )
            }
            VehicleGroupState(
                exists          = true,
                ownerUid        = data["ownerUid"]?.toString(),
                role            = parseRole(data["role"]?.toString()),
                members         = members,
                transferCount   = (data["transferCount"] as? Number)?.toInt() ?: 0,
                pendingCleanup  = data["pendingCleanup"] == true
            )
        }
    } catch (e: Throwable) {
        // Any failure is logged and answered with the default empty state, so callers cannot tell
        // an error from a group that does not exist.
        Log.w(TAG, "getGroup failed", e)
        VehicleGroupState()
    }

    /** Finalise un transfert ; renvoie true si le véhicule a été retiré du garage. */
    @JvmName("finalizeTransfer")
    suspend fun finalizeTransfer(vin: String, removeFromGarage: Boolean): Result<Boolean> = runCatching {
        val res = functions.getHttpsCallable("finalizeVehicleTransfer")
            .call(mapOf("vin" to vin, "removeFromGarage" to removeFromGarage))
            .awaitTask()
        val data = res.data as? Map<*, *> ?: error("Réponse invalide.")
        // Anything other than a boolean true in "removed", including absence, reports false.
        data["removed"] == true
    }.onFailure { Log.w(TAG, "finalizeTransfer failed", it) }

    /** Révoque un membre du groupe du véhicule. */
    @JvmName("revokeMember")
    suspend fun revokeMember(vin: String, uid: String): Result<Unit> = runCatching {
        functions.getHttpsCallable("revokeVehicleGroupMember")
            .call(mapOf("vin" to vin, "uid" to uid))
            .awaitTask()
        // The response data is ignored; success only means the call completed.
        Unit
    }.onFailure { Log.w(TAG, "revokeMember failed", it) }

    /** Message d'erreur affichable pour l'utilisateur. */
    fun toErrorMessage(e: Throwable): String {
        // Errors that do not come from Functions, such as the "Réponse invalide." error, get the
        // generic connection message.
        val fe = e as? FirebaseFunctionsException ?: return "Opération impossible. Vérifiez votre connexion."
        return when (fe.code) {
            FirebaseFunctionsException.Code.DEADLINE_EXCEEDED ->
                "Ce code a expiré. Demandez-en un nouveau au propriétaire."
            // For these codes the server's message is shown as it is, falling back to a generic
            // refusal when it is null.
            FirebaseFunctionsException.Code.PERMISSION_DENIED,
            FirebaseFunctionsException.Code.ALREADY_EXISTS,
            FirebaseFunctionsException.Code.NOT_FOUND,
            FirebaseFunctionsException.Code.RESOURCE_EXHAUSTED,
            FirebaseFunctionsException.Code.FAILED_PRECONDITION,
            FirebaseFunctionsException.Code.INVALID_ARGUMENT ->
                fe.message ?: "Opération refusée."
            else -> "Opération impossible. Vérifiez votre connexion."
        }
    }

    private companion object { const val TAG = "VehicleShareRepository" }
}
