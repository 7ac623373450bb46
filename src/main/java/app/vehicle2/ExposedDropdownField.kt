/*
 * Fills an exposed dropdown box with a text input and its option menu, and shares one set of
 * states between them. Typing goes through TextChangeHandler, which writes the query, flags the
 * field touched, opens the menu and clears the model and year text. The menu content,
 * CodesContentLambda, gets the same states plus the options and label, so choosing an option can
 * write them back. The supporting text depends on the enabled flag and on whether non-blank text
 * produced no options.
 */
package app.vehicle2

import app.ui.CodesContentLambda
import app.ui.ToggleContentRenderer
import androidx.compose.foundation.layout.c_2
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.maintenance.catalog.StateSetterLambda
import app.onboarding.StateUpdateLambda
import u1.g5

class ExposedDropdownField(
    val enabled: Boolean,
    val options: List<String>,
    val active: Boolean,
    val text: MutableState<String>,
    val expanded: MutableState<Boolean>,
    val touched: MutableState<Boolean>,
    val fromWmi: MutableState<Boolean>,
    val query: MutableState<String>,
    val yearText: MutableState<String>,
    val label: String
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(exposedDropdownMenuBoxScope: ExposedDropdownMenuBoxScope) {
        val value = text.value
        // Disabled wins over everything else. When enabled, text "abc" with an empty options list
        // shows the empty-options hint, while blank text or any non-empty list shows no supporting
        // text.
        val text1: (@Composable () -> Unit)? = when {
            !enabled -> DropdownLambdaHolder.disabledSupportingText
            text.value.isNotBlank() && options.isEmpty() -> DropdownLambdaHolder.emptyOptionsSupportingText
            else -> null
        }
        val anchorModifier = exposedDropdownMenuBoxScope.b(c_2.e(Modifier, 1.0f))
        val function0 = remember { StateUpdateLambda(expanded, 6) }
        val modifier = androidx.compose.ui.focus.a_2.b(anchorModifier, function0)

        // The handlers in this method are wrapped in remember with no keys. They stay bound to the
        // state objects from the first composition, so passing different MutableState instances
        // later has no effect on them.
        g5.a(
            value = value,
            onValueChange = remember { TextChangeHandler(text, touched, fromWmi, expanded, query, yearText) },
            modifier = modifier,
            label = DropdownLambdaHolder.dropdownLabel,
            placeholder = DropdownLambdaHolder.dropdownPlaceholder,
            leadingIcon = null,
            trailingIcon = ToggleContentRenderer(active, 2),
            supportingText = text1
        )

        val function1 = remember { StateSetterLambda(expanded, 25) }
        exposedDropdownMenuBoxScope.a(active, function1, null, null, CodesContentLambda(options, label, text, touched, fromWmi, expanded, query, yearText))
    }
}
