// Shim: shrunk, merged classes of material3's filter chip: u1.u1_2.c FilterChip(selected, onClick, label, modifier,
// enabled, leadingIcon, colors, elevation, border, interactionSource) with trailingIcon and shape dropped, its
// `$default` mask counting the 12 original parameters; u1.v2_2.b FilterChipDefaults.filterChipColors(containerColor,
// selectedContainerColor, selectedLabelColor) with its mask over the 12 colours; v2_2.a FilterChipDefaults.Height.
package u1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.SelectableChipElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("UNUSED_PARAMETER")
object u1_2 {
    /**
     * changed and changed1 are never read, so the caller's skip flags never reach FilterChip.
     */
    @JvmStatic fun c(
        selected: Boolean, onClick: Function0<*>, label: Any, modifier: Modifier?, enabled: Boolean, leadingIcon: Any?,
        colors: SelectableChipColors?, elevation: SelectableChipElevation?, border: BorderStroke?,
        interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = runComposable(composer) {
        val d = default
        val isEnabled = d.isDefault(4) || enabled
        FilterChip(
            selected = selected,
            onClick = { onClick() },
            label = erased<@Composable () -> Unit>(label),
            modifier = if (d.isDefault(3) || modifier == null) Modifier else modifier,
            enabled = isEnabled,
            leadingIcon = if (d.isDefault(5) || leadingIcon == null) null else erased<@Composable () -> Unit>(leadingIcon),
            colors = if (d.isDefault(8) || colors == null) FilterChipDefaults.filterChipColors() else colors,
            elevation = if (d.isDefault(9)) FilterChipDefaults.filterChipElevation() else elevation,
            border = if (d.isDefault(10)) FilterChipDefaults.filterChipBorder(isEnabled, selected) else border,
            interactionSource = if (d.isDefault(11)) null else interactionSource,
        )
    }
}

@Suppress("UNUSED_PARAMETER")
object v2_2 {
    /**
     * Height as a Float of dp, not the library's Dp.
     */
    @JvmField val a: Float = FilterChipDefaults.Height.value

    @JvmStatic fun b(
        containerColor: Long, selectedContainerColor: Long, selectedLabelColor: Long,
        composer: Composer, changed: Int, default: Int,
    ): SelectableChipColors {
        // A set bit passes Color.Unspecified, not the long; default 0x281 sets bits 0, 7 and 9, so
        // all three colours are Unspecified.
        fun c(value: Long, bit: Int) = if (default.isDefault(bit)) Color.Unspecified else color(value)
        lateinit var colors: SelectableChipColors
        runComposable(composer) {
            colors = FilterChipDefaults.filterChipColors(
                containerColor = c(containerColor, 0),
                selectedContainerColor = c(selectedContainerColor, 7),
                selectedLabelColor = c(selectedLabelColor, 9),
            )
        }
        return colors
    }
}
