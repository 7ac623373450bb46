/*
 * Holds the profile screen's state as one immutable value: the loaded user, counts, section
 * expansion flags, notification opt-outs, language and a pending toast. The static copy in the
 * companion lets Java callers, which have no named or default arguments, replace a chosen subset
 * of fields. Every field is passed in, and a bitmask marks the ones to keep from the source state.
 */
package app.profile

import com.nordedex.congo.data.model.UserModel

/**
 * UI state for the profile screen.
 */
data class ProfileUiState(
    val loading: Boolean = false,
    val user: UserModel? = null,
    val vehicleCount: Int = 0,
    val geminiUsed: Int = 0,
    val identityExpanded: Boolean = false,
    val preferencesExpanded: Boolean = false,
    val notificationsExpanded: Boolean = false,
    val privacyExpanded: Boolean = false,
    val progressionExpanded: Boolean = false,
    val referralExpanded: Boolean = false,
    val subscriptionExpanded: Boolean = false,
    val toastMessage: String? = null,
    val displayAffiliateCode: String = "",
    val marketingOptOut: Boolean = false,
    val operationalOptOut: Boolean = false,
    val preferredLanguage: String = "fr",
    val pushPrefsSaving: Boolean = false,
) {
    /** Le code de parrainage affiché, tel que le menu le partage. */
    val referralCode: String get() = displayAffiliateCode

    companion object {
        /**
         * La copie que les gestionnaires Java demandent : [mask] a un bit par valeur (le bit
         * i + 1 pour la i-ième), et seules les valeurs dont le bit est à 0 remplacent celles de [s].
         */
        @JvmStatic
        fun copy(
            s: ProfileUiState, user: UserModel?, vehicleCount: Int, geminiUsed: Int, identityExpanded: Boolean,
            preferencesExpanded: Boolean, notificationsExpanded: Boolean, privacyExpanded: Boolean,
            progressionExpanded: Boolean, referralExpanded: Boolean, subscriptionExpanded: Boolean,
            toastMessage: String?, displayAffiliateCode: String?, marketingOptOut: Boolean, operationalOptOut: Boolean,
            preferredLanguage: String?, pushPrefsSaving: Boolean, mask: Int,
        ): ProfileUiState {
            // For mask = 6 (bits 1 and 2), user and vehicleCount keep the values of s, and every
            // other listed field takes its argument. Bit 0 and bits above 16 are never read.
            fun given(i: Int) = mask and (1 shl (i + 1)) == 0
            // Fields not named here, such as loading, always come from s. When its bit is clear, a
            // null displayAffiliateCode becomes "" and a null preferredLanguage becomes "fr",
            // matching the constructor defaults.
            return s.copy(
                user = if (given(0)) user else s.user,
                vehicleCount = if (given(1)) vehicleCount else s.vehicleCount,
                geminiUsed = if (given(2)) geminiUsed else s.geminiUsed,
                identityExpanded = if (given(3)) identityExpanded else s.identityExpanded,
                preferencesExpanded = if (given(4)) preferencesExpanded else s.preferencesExpanded,
                notificationsExpanded = if (given(5)) notificationsExpanded else s.notificationsExpanded,
                privacyExpanded = if (given(6)) privacyExpanded else s.privacyExpanded,
                progressionExpanded = if (given(7)) progressionExpanded else s.progressionExpanded,
                referralExpanded = if (given(8)) referralExpanded else s.referralExpanded,
                subscriptionExpanded = if (given(9)) subscriptionExpanded else s.subscriptionExpanded,
                toastMessage = if (given(10)) toastMessage else s.toastMessage,
                displayAffiliateCode = if (given(11)) displayAffiliateCode ?: "" else s.displayAffiliateCode,
                marketingOptOut = if (given(12)) marketingOptOut else s.marketingOptOut,
                operationalOptOut = if (given(13)) operationalOptOut else s.operationalOptOut,
                preferredLanguage = if (given(14)) preferredLanguage ?: "fr" else s.preferredLanguage,
                pushPrefsSaving = if (given(15)) pushPrefsSaving else s.pushPrefsSaving,
            )
        }
    }
}
