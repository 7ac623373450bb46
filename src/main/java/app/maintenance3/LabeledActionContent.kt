package app.maintenance3

import androidx.compose.runtime.Composer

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
        // The flags passed to invoke and the stored changed flags are not used.
        // ServiceItemRow(label, selected, indented, onClick): bit 2 of defaultFlags leaves indented at its default.
        u1.runComposable(composer) {
            ServiceItemRow(label, enabled, if (defaultFlags and 4 != 0) false else selected, onClick)
        }
    }
}
