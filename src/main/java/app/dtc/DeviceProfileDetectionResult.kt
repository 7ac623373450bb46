package app.dtc

/**
 * Result of adapter detection. Signature, protocol and raw ATI text may be null, and the shorthand
 * constructor always records no timeouts.
 */
public data class DeviceProfileDetectionResult(
    val profile: DeviceProfile,
    val avgLatencyMs: Int,
    val deviceSignature: String?,
    val protocol: String?,
    val rawAti: String?,
    val hadTimeouts: Boolean,
    // `AT RV` answered, so the adapter can report battery voltage.
    val supportsAtRv: Boolean,
) {
    /**
     * Shorthand for a result without signature, raw ATI or timeouts.
     */
    constructor(profile: DeviceProfile, avgLatencyMs: Int, protocol: String, supportsAtRv: Boolean) : this(
        profile,
        avgLatencyMs,
        deviceSignature = null,
        protocol = protocol,
        rawAti = null,
        hadTimeouts = false,
        supportsAtRv = supportsAtRv,
    )
}
