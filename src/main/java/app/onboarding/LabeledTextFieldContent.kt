/*
 * Restart lambda that redraws LabeledTextField with the captured label, value, change callback,
 * placeholder, colors, text style, trailing icon and keyboardOptions slot, using the Composer it
 * receives.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import fields.LabeledTextField
import icons.FieldIcon
import input.TrailingIcon
import text.FieldTextStyle

class LabeledTextFieldContent(
    private val label: String,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val placeholder: String,
    private val colors: FieldIcon?,
    private val textStyle: FieldTextStyle?,
    private val trailingIcon: TrailingIcon?,
    private val keyboardOptions: (@Composable () -> Unit)?,
    private val changedFlags: Int,
    private val changedFlags2: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        LabeledTextField(
            label,
            value,
            onValueChange,
            placeholder,
            colors,
            textStyle,
            trailingIcon,
            keyboardOptions,
            composer,
            updateChangedFlags(changedFlags or 1),
            changedFlags2,
        )
    }
}
