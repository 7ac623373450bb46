/*
 * Composable callable that shows content under a title, with branch choosing which section
 * composable draws it.
 */
package app.admin

import androidx.compose.runtime.Composable
import app.vehicle.intelligence.IntelligenceSection
import app.vin.ComposeSnippets

private class TitledContentLambda(
    private val title: String,
    private val content: @Composable () -> Unit,
    private val flags: Int,
    private val branch: Int
) {
    @Composable
    operator fun invoke() {
        // Title and content pass through unchanged; any branch other than 0 or 1 uses
        // IntelligenceSection.
        when (branch) {
                0 -> AdminSection(title, content)
                1 -> ComposeSnippets.TitledSection(title, content)
                else -> IntelligenceSection(title, content)
        }
    }
}
