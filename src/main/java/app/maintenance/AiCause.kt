/*
 * Holds one cause: a description, an integer probabilite and contexte_congo text.
 */
package app.maintenance

data class AiCause(
    val description: String,
    val probabilite: Int,
    val contexte_congo: String
)
