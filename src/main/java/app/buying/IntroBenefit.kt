/*
 * An immutable value holding an icon, an accent colour, a title and a body text.
 */
package app.buying

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class IntroBenefit(
    val icon: ImageVector,
    val accent: Color,
    val title: String,
    val body: String,
)
