package app.onboarding

import app.location.CurrencyZone

/**
 * A country choice resolved to a currency [zone]. [isoCode] is the chosen country,
 * or `null` when none applies; [acknowledged] records an explicit confirmation.
 */
data class OtherCountryChoice(
    val isoCode: String?,
    val zone: CurrencyZone,
    val acknowledged: Boolean,
)
