package app.vehicle

import java.security.MessageDigest

/**
 * Empreinte anonyme d'un véhicule : SHA-256 (hex) du VIN, ou de la plaque à défaut, en majuscules.
 * Sans l'un ni l'autre, l'empreinte de la chaîne vide : jamais vide, car la remise au technicien
 * (ActionDispatcher 23, sans VIN ni plaque) la place telle quelle dans un segment de « handoff_qr ».
 */
fun computeVehicleHash(vin: String?, plate: String?): String {
    val key = vin?.trim()?.uppercase()?.takeIf { it.isNotEmpty() }
        ?: plate?.trim()?.uppercase()?.takeIf { it.isNotEmpty() }
        ?: ""
    return MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
}
