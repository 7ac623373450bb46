/*
 * Builds and checks AD- vehicle UIDs; normalizeUid derives a five-character suffix from the
 * input's letters and digits through VehicleUpdateAction mode 0.
 */
package app.vehicle.uid

/**
 * Utilitaires pour la gestion des UIDs véhicules.
 * Format : AD-XXXXX — 5 caractères alphanumériques (majuscules et chiffres).
 */
object UidUtils {

    private const val UID_PREFIX = "AD-"
    private const val UID_SUFFIX_LENGTH = 5
    internal const val UID_CHARSET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    private val uidPattern = Regex("^AD-[A-Z0-9]{5}$")

    @Suppress("UNCHECKED_CAST")
    fun normalizeUid(uid: String): String {
        val sb = StringBuilder()
        for (c in uid) { if (c.isLetterOrDigit()) sb.append(c) }

        val clean = sb.toString()
            .uppercase()
            .ifEmpty { uid.uppercase() }
        // Each position i takes clean[i % length], and that character's code modulo 32 indexes
        // UID_CHARSET: "ad-12" gives "AD12", and 'A' (65) maps to 'B'.
        val suffix = (0 until UID_SUFFIX_LENGTH)
            .joinToString("", transform = VehicleUpdateAction(clean, 0) as (Int) -> CharSequence)
        return "$UID_PREFIX$suffix"
    }

    fun isValidUid(uid: String?): Boolean {
        val str = uid?.trim().orEmpty()
        return str.isNotBlank() && str != "—" && uidPattern.matches(str.uppercase())
    }
}
