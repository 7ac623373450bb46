package com.nordedex.congo.data.model

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot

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
