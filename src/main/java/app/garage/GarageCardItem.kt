/*
 * Data for one garage card, including an optional badge and click handler.
 */
package app.garage

import d2.Color
import h2.ImageVector

data class GarageCardItem(
    val title: String,
    val subtitle: String,
    val icon: ImageVector,
    val accentColor: Color,
    val badge: String?,
    val onClick: () -> Unit
)
