package app.maintenance3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class LabeledActionContent(
    val label: String,
    val enabled: Boolean,
    val selected: Boolean,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The lowest bit is forced on before updateChangedFlags. The flags passed to invoke are
        // not used.
        val changed = updateChangedFlags(
            changedFlags or 1
        )
        MaintenanceFormScreens.ServiceItemRow(
            label,
            enabled,
            selected,
            onClick,
            composer,
            changed,
            defaultFlags
        )
    }
}
