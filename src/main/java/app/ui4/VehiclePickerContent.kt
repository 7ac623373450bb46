/*
 * Holds every argument of one VehiclePickerDialog call so a restart scope can replay it. invoke
 * ignores its own p2 and sets bit 0 of changedFlags to force recomposition. changedMask is passed
 * through unchanged as the final argument.
 */
package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import app.diagnostic.ui.DiagnosticHelpers

/** Recomposes DiagnosticHelpers.VehiclePickerDialog with the captured arguments. */
class VehiclePickerContent(
    val vehicles: List<Any>,
    val selectedId: String?,
    val onPick: Function1<String, Unit>,
    val onDismiss: Function0<Unit>,
    val title: String?,
    val subtitle: String?,
    val changedFlags: Int,
    val changedMask: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        DiagnosticHelpers.VehiclePickerDialog(
            vehicles,
            selectedId,
            onPick,
            onDismiss,
            title,
            subtitle,
            p1,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1),
            changedMask,
        )
    }
}
