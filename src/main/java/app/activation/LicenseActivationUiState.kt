/*
 * Holds the activation screen's state as a data class with read-only fields.
 */
package app.activation

import com.nordedex.congo.data.model.ActivationCodePayload

/**
 * Every field has a default, so the no-argument constructor gives the starting state: step "code",
 * plan "plus", monthly billing, not busy.
 */
data class LicenseActivationUiState(
    val step: String = "code",
    val code: String = "",
    val selectedPlan: String = "plus",
    val billingPeriod: String = "monthly",
    val whatsappE164: String = "",
    val busy: Boolean = false,
    val error: String? = null,
    val reference: String = "",
    val activatedPlan: String = "",
    val alreadyOpen: Boolean = false,
    val pendingCode: ActivationCodePayload? = null,
    val pendingCodeLoaded: Boolean = false,
)
