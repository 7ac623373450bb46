/*
 * Holds one fault code together with its raw hex text and status byte.
 */
package app.dtc

data class EcuDtc(
    val code: String,
    val rawHex: String,
    val statusByte: Int
)
