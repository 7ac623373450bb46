/*
 * Scan step reporting an unknown engine, with optional codes and proceed flag.
 */
package app.ui

data class EngineUnknown(val message: String, val codes: List<String> = emptyList(), val canProceed: Boolean = true) : ScanStep
