/*
 * Wraps an InfoChip call as a no-argument composable, passing the text and both color values
 * through unchanged.
 */
package app.vehicle2

import androidx.compose.runtime.Composable

private class TextContentLambda(
    private val text: String,
    private val primaryColor: Long,
    private val secondaryColor: Long,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        InfoChip(
            text = text,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor
        )
    }
}
