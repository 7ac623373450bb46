/*
 * Immutable holder for a help entry's slug, title, body text and ordering position.
 */
package app.repository

data class HelpResource(
    val slug: String,
    val title: String,
    val bodyMd: String,
    val order: Int
)
