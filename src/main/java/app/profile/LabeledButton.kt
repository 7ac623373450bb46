/*
 * Wraps the ProfileMenuItem call in a class so its six arguments are captured once and rendered
 * later by calling the instance.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

class LabeledButton(
    private val modifier: ImageVector,
    private val label: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val outlined: Boolean,
) {
    @Composable
    operator fun invoke() {
        ProfileMenuItem(modifier, label, onClick, enabled, selected, outlined)
    }
}
