/*
 * Pairs an id with a label; as a data class, equality compares both.
 */
package app.onboarding

internal data class SourceChip(
    val id: String,
    val label: String
)
