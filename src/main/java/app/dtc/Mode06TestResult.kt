/*
 * One test result with display text and raw hex; passed defaults to null.
 */
package app.dtc

data class Mode06TestResult(
    val tid: String,
    val cid: String,
    val displayValue: String,
    val rawHex: String,
    val passed: Boolean? = null,
)
