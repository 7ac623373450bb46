package app.vehicle

import java.security.MessageDigest

/**
 * Empreinte anonyme d'un véhicule : SHA-256 (hex) du VIN, ou de la plaque à défaut, en majuscules.
 * Chaîne vide quand ni l'un ni l'autre n'est connu.
 */
fun computeVehicleHash(vin: String?, plate: String?): String {
    val key = vin?.trim()?.uppercase()?.takeIf { it.isNotEmpty() }
        ?: plate?.trim()?.uppercase()?.takeIf { it.isNotEmpty() }
        ?: return ""
    return MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
}
