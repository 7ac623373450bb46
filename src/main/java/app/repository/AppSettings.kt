/*
 * Bundles configuration values with defaults: AI model name, free report limit, credit price and
 * bundle size, payment mode and feature switches.
 */
package app.repository

data class AppSettings(
    val kAiModel: String = "gemini-1.5-flash",
    val kFreeReportsLimit: Int = 5,
    val kCreditPrice: Int = 500,
    val kCreditBundle: Int = 10,
    val kPaymentMode: String = "manual",
    val kPaymentEnabled: Boolean = false,
    val kOtpEnabled: Boolean = false,
    val kDigitalProductsEnabled: Boolean = false,
    val kSyncPartnersEnabled: Boolean = true,
)
