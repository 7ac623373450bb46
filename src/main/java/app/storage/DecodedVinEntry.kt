/*
 * Holds one decoded VIN with its decode time and raw JSON payload.
 */
package app.storage

data class DecodedVinEntry(
    val vin: String,
    val decodedAt: Long,
    val payloadJson: String,
) {
    override fun toString(): String =
        "Entry(vin=$vin, decodedAt=$decodedAt, payloadJson=$payloadJson)"
}
