// Shim: semantic alias u1.RadioItem.Render = material3 AssistChip in its lowered form (explicit Composer,
// two $changed ints, $default mask over the 11 original parameters; elevation and border were dropped).
package u1

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.ChipColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Unlike a direct AssistChip call, changed flags are ignored, elevation and border always keep
 * their defaults, and a null modifier, shape or colors counts as defaulted.
 */
object RadioItem {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun Render(
        onClick: Function0<*>, label: Any, modifier: Modifier?, enabled: Boolean, leadingIcon: Any?, trailingIcon: Any?,
        shape: Shape?, colors: ChipColors?, interactionSource: MutableInteractionSource?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = runComposable(composer) {
        AssistChip(
            onClick = { onClick() },
            label = erased<@Composable () -> Unit>(label),
            modifier = if (default.isDefault(2) || modifier == null) Modifier else modifier,
            enabled = default.isDefault(3) || enabled,
            leadingIcon = if (default.isDefault(4) || leadingIcon == null) null else erased<@Composable () -> Unit>(leadingIcon),
            trailingIcon = if (default.isDefault(5) || trailingIcon == null) null else erased<@Composable () -> Unit>(trailingIcon),
            shape = if (default.isDefault(6) || shape == null) AssistChipDefaults.shape else shape,
            colors = if (default.isDefault(7) || colors == null) AssistChipDefaults.assistChipColors() else colors,
            interactionSource = if (default.isDefault(10)) null else interactionSource,
        )
    }
}
