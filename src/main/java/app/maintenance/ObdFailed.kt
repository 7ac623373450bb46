/*
 * Failed connection result: failing step, raw response and message.
 */
package app.maintenance

data class ObdFailed(val step: String, val rawResponse: String, val message: String) : ConnectResult()
