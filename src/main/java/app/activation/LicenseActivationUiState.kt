package app.activation

/**
 * The defaults start at code entry on plan "plus", billed monthly, not busy and with no error.
 */
data class LicenseActivationUiState(
    val step: ActivationStep = ActivationStep.ENTER_CODE,
    val code: String = "",
    val selectedPlan: String = "plus",
    val billingPeriod: String = "monthly",
    val whatsappE164: String = "",
    val busy: Boolean = false,
    val error: String? = null,
    val reference: String = "",
    val activatedPlan: String = "",
    val alreadyOpen: Boolean = false,
)
