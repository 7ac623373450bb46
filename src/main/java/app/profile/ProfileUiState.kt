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
)
