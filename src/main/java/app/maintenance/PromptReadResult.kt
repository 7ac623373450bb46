package app.maintenance

/**
 * Holds a response, whether a prompt was seen, and the raw buffer.
 */
data class PromptReadResult(val response: String, val sawPrompt: Boolean, val rawBuffer: String)
