package app.profile

import com.nordedex.congo.data.model.UserModel

/**
 * UI state for the profile screen.
 */
data class ProfileUiState(
    val loading: Boolean,
    val user: UserModel?,
    val vehicleCount: Int,
    val geminiUsed: Int,
    val identityExpanded: Boolean,
    val preferencesExpanded: Boolean,
    val notificationsExpanded: Boolean,
    val privacyExpanded: Boolean,
    val progressionExpanded: Boolean,
    val referralExpanded: Boolean,
    val subscriptionExpanded: Boolean,
    val toastMessage: String?,
    val displayAffiliateCode: String,
    val marketingOptOut: Boolean,
    val operationalOptOut: Boolean,
    val preferredLanguage: String,
    val pushPrefsSaving: Boolean,
)
