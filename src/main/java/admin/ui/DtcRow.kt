package admin.ui

/**
 * Immutable row of code, description, source and confidence; usage is exposed as a plain JVM
 * field.
 */
data class DtcRow(val code: String, val description: String, val source: String, val confidence: Float, @JvmField val usage: Int)
