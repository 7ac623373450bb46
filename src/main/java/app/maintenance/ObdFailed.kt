package app.maintenance

/**
 * Connect result that keeps the failing step, raw buffer and reason.
 */
data class Failed(val step: String, val rawBuffer: String, val reason: String) : ConnectResult()
