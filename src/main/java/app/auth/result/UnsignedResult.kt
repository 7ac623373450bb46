/*
 * Verification result holding a JSON string, printed as Unsigned(json=…).
 */
package app.auth.result

data class UnsignedResult(
    val json: String,
) : RepairReportVerificationResult() {
    override fun toString(): String = "Unsigned(json=$json)"
}
