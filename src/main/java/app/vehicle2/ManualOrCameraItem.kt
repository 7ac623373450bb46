/*
 * Shows the manual or the camera input card as one lazy-list item, chosen by kind. The card is
 * marked selected when inputMethod equals that card's mode, and a tap is reported through
 * onSelect.
 */
package app.vehicle2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.nav.ReceiverFunction

private class ManualOrCameraItem(
    private val inputMethod: AddVehicleUiState,
    private val onSelect: ReceiverFunction,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (kind) {
            0 -> {
                // Remembered per onSelect, so the card gets the same click object across
                // recompositions until a different onSelect arrives. Clicking it passes MANUAL.
                val onClick = remember(onSelect) {
                    object : ClickAction {
                        override fun invoke() {
                            onSelect.invoke(AddVehicleUiState.MANUAL)
                        }
                    }
                }

                AddVehicleManualCard(
                    selected = inputMethod == AddVehicleUiState.MANUAL,
                    onSelect = onClick
                )
            }

            else -> {
                // Any kind other than 0 gives the camera card, whose click passes CAMERA_OCR.
                val onClick = remember(onSelect) {
                    object : ClickAction {
                        override fun invoke() {
                            onSelect.invoke(AddVehicleUiState.CAMERA_OCR)
                        }
                    }
                }

                AddVehicleCameraCard(
                    selected = inputMethod == AddVehicleUiState.CAMERA_OCR,
                    onSelect = onClick
                )
            }
        }
    }
}
