// Shim: shrunk, merged class u1.w_2; a is material3 AlertDialog(onDismissRequest, confirmButton, modifier,
// dismissButton, icon, title, text, shape, containerColor, iconContentColor, titleContentColor, textContentColor,
// tonalElevation, properties) with its `$default` mask.
package u1

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

private fun optional(value: Any?, default: Int, bit: Int): (@Composable () -> Unit)? =
    if (default.isDefault(bit) || value == null) null else erased(value)

object w_2 {
    // Neither changed nor changed1 is read here, whereas the compiled material3 AlertDialog reads
    // them to decide whether it may skip recomposition.
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        onDismissRequest: Function0<*>, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, icon: Any?,
        title: Any?, text: Any?, shape: Shape?, containerColor: Long, iconContentColor: Long, titleContentColor: Long,
        textContentColor: Long, tonalElevation: Float, properties: DialogProperties?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = runComposable(composer) {
        val d = default
        AlertDialog(
            onDismissRequest = { onDismissRequest() },
            confirmButton = erased<@Composable () -> Unit>(confirmButton),
            modifier = if (d.isDefault(2) || modifier == null) Modifier else modifier,
            dismissButton = optional(dismissButton, d, 3),
            icon = optional(icon, d, 4),
            title = optional(title, d, 5),
            text = optional(text, d, 6),
            shape = if (d.isDefault(7) || shape == null) AlertDialogDefaults.shape else shape,
            containerColor = if (d.isDefault(8)) AlertDialogDefaults.containerColor else color(containerColor),
            iconContentColor = if (d.isDefault(9)) AlertDialogDefaults.iconContentColor else color(iconContentColor),
            titleContentColor = if (d.isDefault(10)) AlertDialogDefaults.titleContentColor else color(titleContentColor),
            textContentColor = if (d.isDefault(11)) AlertDialogDefaults.textContentColor else color(textContentColor),
            tonalElevation = if (d.isDefault(12)) AlertDialogDefaults.TonalElevation else tonalElevation.dp,
            properties = if (d.isDefault(13) || properties == null) DialogProperties() else properties,
        )
    }

    /** As [a] without the icon, which the caller leaves at its default (mask bit 4). */
    @JvmStatic fun a(
        onDismissRequest: Function0<*>, confirmButton: Any, modifier: Modifier?, dismissButton: Any?,
        title: Any?, text: Any?, shape: Shape?, containerColor: Long, iconContentColor: Long, titleContentColor: Long,
        textContentColor: Long, tonalElevation: Float, properties: DialogProperties?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = a(
        onDismissRequest, confirmButton, modifier, dismissButton, null, title, text, shape, containerColor, iconContentColor,
        titleContentColor, textContentColor, tonalElevation, properties, composer, changed, changed1, default or 16,
    )
}
