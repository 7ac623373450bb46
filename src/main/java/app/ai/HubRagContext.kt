/*
 * Holds a prompt text block and a maturity level; HubRagService.buildContext sets the level to 0.
 */
package app.ai

data class HubRagContext(
    val userBlock: String,
    val maturityLevel: Int,
)
