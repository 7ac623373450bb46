/*
 * Holds the icon, tint and two texts for one feature preview entry.
 */
package app.vehicle2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal data class FeaturePreviewItem(
    val icon: @Composable () -> Unit,
    val tint: Color,
    val title: String,
    val subtitle: String
)
