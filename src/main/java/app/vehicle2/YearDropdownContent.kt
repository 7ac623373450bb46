/*
 * Fills an exposed dropdown box with a year field and its menu, both reading MutableState holders
 * shared with the caller. The field shows yearValue, is read-only, follows showYear for enabled,
 * and gets the menuAnchor modifier so the menu is placed against it. The menu opens from
 * yearExpandedState and hands yearValue and the three flags to its content. Whatever that content
 * writes to those holders is therefore what the field shows next.
 */
package app.vehicle2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.maintenance.catalog.StateSetterLambda
import app.ui.MappingFunction
import app.ui.PasswordFieldContent
import u1.g5

private class YearDropdownContent(
    private val showYear: Boolean,
    private val yearValue: MutableState<String>,
    private val yearExpandedState: MutableState<Boolean>,
    private val years: List<Int>,
    private val yearFromWmiState: MutableState<Boolean>,
    private val yearTouchedState: MutableState<Boolean>,
) : @Composable (ExposedDropdownMenuBoxScope.() -> Unit) {

    @Composable
    override fun invoke(box: ExposedDropdownMenuBoxScope) {

        // Read-only text field anchoring the year menu
        g5.a(
            value         = yearValue.value,
            onValueChange = MappingFunction(20),
            modifier      = with(box) { Modifier.fillMaxWidth(1f).menuAnchor() },
            enabled       = showYear,
            readOnly      = true,
            label         = AddVehicleFormTexts.yearLabel,
            placeholder   = AddVehicleFormTexts.yearPlaceholder,
            trailingIcon  = PasswordFieldContent(
                expanded = yearExpandedState,
                content = 10
            )
        )

        // The dismiss handler is remembered without a key, so it stays bound to the
        // yearExpandedState holder seen on first composition.
        box.ExposedDropdownMenu(
            expanded  = yearExpandedState.value,
            onDismissRequest = remember { StateSetterLambda(yearExpandedState, 28) },
            content = AdminTab(
                years = years,
                yearText = yearValue,
                yearFromWmi = yearFromWmiState,
                yearTouched = yearTouchedState,
                yearExpanded = yearExpandedState,
                type = 1
            )
        )
    }
}
