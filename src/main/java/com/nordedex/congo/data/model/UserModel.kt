/*
 * Holds one user's Firestore document as a data class. Every constructor parameter has a default,
 * so Firestore's object mapper can build it from a document that lacks fields, and any document
 * fields with no matching property are ignored. Date-like fields are typed Any? so they accept
 * whatever type was stored. The companion's parseToMillis turns them into epoch milliseconds, and
 * the @get:Exclude properties at the end expose those values without writing them back as extra
 * document fields.
 */
package com.nordedex.congo.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import java.util.Date

/**
 * Modelo unificado del usuario para Firestore.
 */
@IgnoreExtraProperties
data class UserModel(
    // ── Identidad ────────────────────────────────────────────────────────────
    val uid:          String  = "",
    val email:        String  = "",
    val displayName:  String  = "",
    val photoUrl:     String? = null,

    // ── Rol y cuotas AI ───────────────────────────────────────────────────────
    val role:               String = "user",
    val geminiReportsUsed:  Int    = 0,
    val geminiReportsPaid:  Int    = 0,
    val paidCreditsRemaining: Int  = 0,
    val aiUnlimited:        Boolean = false,

    // ── FCM (multi-dispositivo) ──────────────────────────────────────────────
    val fcmToken:      String?       = null,
    val fcmTokens:     List<String>? = null,
    val fcmTokenUpdatedAt: Any? = null,

    // ── Timestamps ───────────────────────────────────────────────────────────
    val createdAt: Any? = null,
    val lastSeen:  Any? = null,

    // ── Datos de contacto ────────────────────────────────────────────────────
    val phoneE164: String? = null,

    // ── Paywall y flujo ──────────────────────────────────────────────────────
    val hasLinkedFieldAccount: Boolean    = false,
    val acquisitionSource:     String?     = null,
    val acquisitionCapturedAt: Any?        = null,
    val tryWithoutAccountAt:   Any?        = null,
    val demoSeedDeclinedAt:    Any?        = null,
    val demoSeedAcceptedAt:    Any?        = null,
    val loginShownAt:          Any?        = null,
    val loginSuccessAt:        Any?        = null,
    val onboardingFinishedAt:  Any?        = null,
    val accountLinkedAt:       Any?        = null,

    // ── Referrals / affiliate ────────────────────────────────────────────────
    val affiliateCode:        String      = "",
    val affiliateOf:          String?     = null,
    val affiliateBonusReports: Int        = 0,
    val referralCount:        Int         = 0,
    val geminiQuotaResetAt:   Any?        = null,
    val monthlyResetAt:       Any?        = null,

    // ── Suscripción Premium ──────────────────────────────────────────────────
    val subscriptionTier:            String      = "free",
    val subscriptionExpiresAt:       Any?        = null,
    val subscriptionStartedAt:       Any?        = null,
    val subscriptionAutoRenew:       Boolean     = false,
    val subscriptionPaymentMethod:   String?     = null,
    val vehicleLimit:                Int         = 2,

    // ── Vehículo activo ──────────────────────────────────────────────────────
    val activeVehicleId: String? = null,

    // ── Ciudad y preferencias ────────────────────────────────────────────────
    val preferredCity:   String? = null,
    val country:         String? = null,
    val preferredCurrency: String? = null,
    val preferredLanguage: String? = null,

    // ── Zona conductiva local ───────────────────────────────────────────────
    val referenceZone: String? = null,
    val localOnlyAcknowledged: Boolean = false,
    // Nivel de diagnóstico
    val diagnosticLevel: String = "novice",
    val dongleType: String? = null,
    val dongleMacAddress: String? = null,
    val dongleAlias: String? = null,

    // ── Gamificación ─────────────────────────────────────────────────────────
    val diagnosticsCount: Int          = 0,
    val loyaltyPoints:    Int          = 0,
    val achievements:     List<String> = emptyList(),

    // ── Garaje de preferencia ────────────────────────────────────────────────
    val preferredGarageId: String? = null,

    // ── Consentimientos ──────────────────────────────────────────────────────
    val consentDataAnonymized:      Boolean = false,
    val consentMarketingPush:       Boolean = true,
    val consentEntretienReminders:  Boolean = true,
    val consentDtcAlerts:           Boolean = true
) {
    // Holds the allowed diagnosticLevel strings and the shared timestamp parser used by every
    // derived millisecond property below.
    companion object {
        /** Valeurs de [diagnosticLevel]. */
        const val DIAG_BEGINNER = "novice"
        /**
         * DIAG_BEGINNER matches the default of diagnosticLevel, so a user created without that
         * field counts as a beginner.
         */
        const val DIAG_PRO = "pro"

        /**
         * Converts a stored value to epoch milliseconds by its runtime type. A Timestamp goes
         * through toDate(). A Number is truncated by toLong(), so 12.9 becomes 12. A numeric
         * string parses as-is, so "1700000000000" becomes 1700000000000L, while "abc" gives null.
         * Numbers and strings get no unit scaling, and any other type yields null.
         */
        fun parseToMillis(value: Any?): Long? = when (value) {
            null -> null
            is Timestamp -> value.toDate().time
            is Number -> value.toLong()
            is Date -> value.time
            // Numeric string
            is String -> value.toLongOrNull()
            else -> null
        }
    }

    // Falls back to the current clock when createdAt is missing or unparseable, so two reads of
    // such a record can return different values. @get:Exclude keeps this getter out of what
    // Firestore serializes.
    @get:Exclude
    val createdAtMillis: Long
        get() = parseToMillis(createdAt) ?: System.currentTimeMillis()

    // Uses the same current-time fallback as createdAtMillis, so an absent lastSeen reads as just
    // now.
    @get:Exclude
    val lastSeenMillis: Long
        get() = parseToMillis(lastSeen) ?: System.currentTimeMillis()

    // Falls back to 0L, the epoch, so a missing reset time compares as earlier than any real
    // instant.
    @get:Exclude
    val geminiQuotaResetAtMillis: Long
        get() = parseToMillis(geminiQuotaResetAt) ?: 0L

    // Stays nullable, so callers can tell an absent or unparseable monthlyResetAt apart from a
    // real time.
    @get:Exclude
    val monthlyResetAtMillis: Long?
        get() = parseToMillis(monthlyResetAt)

    // Is null when no expiry is stored or it cannot be parsed, with no fallback value.
    @get:Exclude
    val subscriptionExpiresAtMillis: Long?
        get() = parseToMillis(subscriptionExpiresAt)

    // Like the expiry getter, it returns null instead of a default when the start time is absent
    // or unreadable.
    @get:Exclude
    val subscriptionStartedAtMillis: Long?
        get() = parseToMillis(subscriptionStartedAt)
}
