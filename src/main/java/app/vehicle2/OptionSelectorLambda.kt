/*
 * Wraps the manual card (kind 0) or the camera card (any other kind) as a no-argument composable,
 * passing the given selected flag and click action through unchanged.
 */
package app.vehicle2

import androidx.compose.runtime.Composable

private class OptionSelectorLambda(
    private val selected: Boolean,
    private val onSelect: ClickAction,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                AddVehicleManualCard(
                    selected = selected,
                    onSelect = onSelect
                )
            }

            else -> {
                AddVehicleCameraCard(
                    selected = selected,
                    onSelect = onSelect
                )
            }
        }
    }
}
