/*
 * Turns a failed dongle step and its raw reply into one French message for the user. A known step
 * name picks a fixed message first. For any other step, the raw reply is normalized and tested
 * against known error phrases, and when nothing matches, the trimmed reply itself is shown. A
 * generic retry message covers replies that are null or blank.
 */
package app.ui

/**
 * Maps dongle connection failures to user-facing messages in French.
 */
internal object DongleErrorMessages {

    /** Message for a failed connection step, falling back to the raw dongle response. */
    fun errorMessage(step: String, raw: String?): String = when (step) {
        "connect" -> "Connexion Bluetooth impossible. Vérifiez le jumelage et que le dongle est branché."
        "socket" -> "Connexion Bluetooth impossible. Vérifiez le jumelage et que le dongle est branché."
        "ati" -> "Dongle non reconnu — clone possible. Essayez un Vgate iCar Pro."
        "at_z" -> "Initialisation du dongle incomplète. Débranchez, rebranchez et réessayez."
        "handshake" -> raw?.takeIf { it.isNotBlank() }
            ?: "Pas de communication avec le calculateur. Contact ON (sans démarrer)."
        "at_e0", "at_dp", "at_l0", "at_s0", "at_sp" ->
            "Initialisation du dongle incomplète. Débranchez, rebranchez et réessayez."
        else -> {
            // Trimming and uppercasing make the phrase checks case-insensitive; a null reply
            // becomes empty and takes the generic message.
            val upper = (raw?.trim() ?: "").uppercase()
            // The first matching phrase wins. For example, " no data " normalizes to "NO DATA" and
            // yields the ignition message. A reply must contain both "BUS INIT" and "ERROR" to get
            // the incompatibility message.
            when {
                upper.isEmpty() -> "Erreur de communication avec le dongle. Réessayez."
                upper.contains("NO DATA") ->
                    "Voiture éteinte ou contact pas mis. Tournez la clé sur contact (sans démarrer)."
                upper.contains("UNABLE TO CONNECT") || upper.contains("UNABLE TO CONNECT TO") ->
                    "Pas de communication avec votre voiture. Vérifiez que le dongle est bien branché."
                upper.contains("BUS INIT") && upper.contains("ERROR") ->
                    "Votre dongle peut être incompatible. Essayez un autre modèle ou contactez Mecanix."
                // Any reply that starts with "?", including a lone "?", counts as an unexpected
                // response.
                upper == "?" || upper.startsWith("?") ->
                    "Réponse inattendue du dongle. Débranchez et rebranchez puis réessayez."
                upper.contains("BUFFER FULL") ->
                    "Trop de données reçues. Coupez le scan et réessayez."
                upper.contains("TIMEOUT") || upper.contains("TIMED OUT") ->
                    "Dongle introuvable. Vérifiez qu'il est branché et que la LED clignote."
                else -> raw?.trim()?.takeIf { it.isNotBlank() }
                    ?: "Erreur de communication avec le dongle. Réessayez."
            }
        }
    }
}
