// Shim: shrunk, merged class u1.n8_2; a is material3 Switch(checked, onCheckedChange, modifier, enabled, colors,
// interactionSource) with thumbContent dropped by R8, its `$default` mask counting the 7 original parameters.
package u1

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object n8_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        checked: Boolean, onCheckedChange: Any?, modifier: Modifier?, enabled: Boolean, colors: SwitchColors?,
        interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange?.let { erased<(Boolean) -> Unit>(it) },
            modifier = if (default.isDefault(2) || modifier == null) Modifier else modifier,
            enabled = default.isDefault(4) || enabled,
            colors = if (default.isDefault(5) || colors == null) SwitchDefaults.colors() else colors,
            interactionSource = if (default.isDefault(6)) null else interactionSource,
        )
    }
}
