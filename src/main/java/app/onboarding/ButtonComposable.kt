/*
 * Forwards its label, icon, enabled state, both colors, modifier and click handler unchanged to
 * StringResources.ActionButton and renders nothing else.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.components.StringResources

@Composable
internal fun ButtonComposable(
  label: String,
  icon: ImageVector,
  enabled: Boolean,
  containerColor: Long,
  contentColor: Long,
  modifier: Modifier,
  onClick: () -> Unit,
) {
  return StringResources.ActionButton(label, icon, enabled, containerColor, contentColor, modifier, onClick)
}
