/*
 * Calls ShowDialog as a (Composer, Int) function with the stored title, message, icon, style and
 * dismiss callback, passing the stored flags with bit 0 set in place of the changed argument.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.transition.ShowDialog

class DismissDialogLambda(
    private val title: String?,
    private val onDismiss: () -> Unit,
    private val message: String?,
    private val iconRes: Int?,
    private val style: DialogStyle?,
    private val flags: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        tracer: Composer,
        changedFlags: Int
    ) {
        ShowDialog(title, onDismiss, message, iconRes, style, tracer, updateChangedFlags(flags or 1), defaults)
    }
}
