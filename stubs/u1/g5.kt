// Shim: shrunk name u1.g5; a is material3 OutlinedTextField(String value, ...) with all 23 parameters, in its
// lowered form (explicit Composer, `$default` mask) and its source form (named arguments, lowered slot lambdas).
package u1

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

private fun slot(value: Any?): (@Composable () -> Unit)? = value?.let { erased<@Composable () -> Unit>(it) }

object g5 {
    /**
     * The changed, changed1 and changed2 words are not read here, whereas the compiled material3
     * OutlinedTextField reads them to decide whether it may skip recomposition.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        value: String, onValueChange: Any, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
        label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?,
        supportingText: Any?, isError: Boolean, visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int,
        minLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?, colors: TextFieldColors?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int,
    ) = runComposable(composer) {
        val d = default
        val single = !d.isDefault(17) && singleLine
        OutlinedTextField(
            value = value,
            onValueChange = erased<(String) -> Unit>(onValueChange),
            modifier = if (d.isDefault(2) || modifier == null) Modifier else modifier,
            enabled = d.isDefault(3) || enabled,
            readOnly = !d.isDefault(4) && readOnly,
            textStyle = if (d.isDefault(5) || textStyle == null) LocalTextStyle.current else textStyle,
            label = if (d.isDefault(6)) null else slot(label),
            placeholder = if (d.isDefault(7)) null else slot(placeholder),
            leadingIcon = if (d.isDefault(8)) null else slot(leadingIcon),
            trailingIcon = if (d.isDefault(9)) null else slot(trailingIcon),
            prefix = if (d.isDefault(10)) null else slot(prefix),
            suffix = if (d.isDefault(11)) null else slot(suffix),
            supportingText = if (d.isDefault(12)) null else slot(supportingText),
            isError = !d.isDefault(13) && isError,
            visualTransformation = if (d.isDefault(14) || visualTransformation == null) VisualTransformation.None else visualTransformation,
            keyboardOptions = if (d.isDefault(15) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
            keyboardActions = if (d.isDefault(16) || keyboardActions == null) KeyboardActions.Default else keyboardActions,
            singleLine = single,
            maxLines = if (d.isDefault(18)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (d.isDefault(19)) 1 else minLines,
            interactionSource = if (d.isDefault(20)) null else interactionSource,
            shape = if (d.isDefault(21) || shape == null) OutlinedTextFieldDefaults.shape else shape,
            colors = if (d.isDefault(22) || colors == null) OutlinedTextFieldDefaults.colors() else colors,
        )
    }

    /** The source form, with the real parameter names the callers use. */
    @Composable
    fun a(
        value: String, onValueChange: Any, modifier: Modifier = Modifier, enabled: Boolean = true,
        readOnly: Boolean = false, label: Any? = null, placeholder: Any? = null, leadingIcon: Any? = null,
        trailingIcon: Any? = null, supportingText: Any? = null,
    ) = OutlinedTextField(
        value = value, onValueChange = erased<(String) -> Unit>(onValueChange), modifier = modifier,
        enabled = enabled, readOnly = readOnly, label = slot(label), placeholder = slot(placeholder),
        leadingIcon = slot(leadingIcon), trailingIcon = slot(trailingIcon), supportingText = slot(supportingText),
    )
}
