/*
 * Composes three ExposedDropdownMenuBox blocks in turn, all driven by MutableState holders that
 * the caller owns and passes in. Several holders, such as yearInput, yearValue and the WMI and
 * touched flags, go to more than one box's content, so a write in one box is read by the others on
 * the next recomposition. Each box's expand handler is remembered. The second and third handlers
 * are keyed on a derived flag, so they are rebuilt when that flag flips.
 */
package app.vehicle2

import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.onboarding.StateUpdateLambda
import d1.v_2

private class FormSectionContent(
    private val enabled: Boolean,
    private val yearText: String,
    private val hasInput: Boolean,
    private val years: List<Int>,
    private val yearExpanded: MutableState<Boolean>,
    private val yearFromWmi: Boolean,
    private val yearOptions: List<Int>,
    private val yearQuery: MutableState<String>,
    private val yearTouched: MutableState<Boolean>,
    private val fromWmiState: MutableState<Boolean>,
    private val yearInput: MutableState<String>,
    private val yearValue: MutableState<String>,
    private val legalExpanded: MutableState<Boolean>,
    private val menuExpanded: MutableState<Boolean>,
    private val legalItems: List<Int>,
    private val consentChecked: MutableState<Boolean>,
    private val fromWmiFlag: MutableState<Boolean>,
    private val touchedFlag: MutableState<Boolean>,
) : @Composable (v_2.() -> Unit) {
    @Composable
    override fun invoke(scope: v_2) {

        run {
            // Unkeyed, so the setter built on first composition is kept for as long as this call
            // stays in the composition.
            val expandedSetter = remember {
                StateUpdateLambda(
                    holder = yearExpanded,
                    sink = 5,
                )
            }

            // The first box's expanded flag comes from yearExpanded, which
            // changes only through the remembered setter.
            ExposedDropdownMenuBox(
                expanded = yearExpanded.value,
                onExpandedChange = expandedSetter,
                content = ExposedDropdownField(
                    fromWmi = yearFromWmi,
                    yearOptions = yearOptions,
                    enabled = enabled,
                    query = yearQuery,
                    expanded = yearExpanded,
                    touched = yearTouched,
                    fromWmiState = fromWmiState,
                    yearInput = yearInput,
                    yearValue = yearValue,
                    yearText = yearText,
                )
            )
        }

        // Empty yearText gives false. Any character, even a single space, gives true, unlike the
        // trimmed check used for the third box.
        val yearReadable = yearText.length > 0

        run {
            // Keyed on yearReadable, so the handler is rebuilt with the new enabled value when
            // yearText goes from empty to non-empty or back.
            val expandedSetter = remember(yearReadable) {
                ExpandedChangeHandler(
                    enabled = yearReadable,
                    target = legalExpanded,
                    kind = 0,
                )
            }

            // Its expanded flag is the hasInput parameter, not a state read here, so this box's
            // open state changes only when the caller recomposes with a different hasInput.
            ExposedDropdownMenuBox(
                expanded = hasInput,
                onExpandedChange = expandedSetter,
                content = DropdownMenuContent(
                    readable = yearReadable,
                    hasInput = hasInput,
                    yearInput = yearInput,
                    menuExpanded = menuExpanded,
                    legalExpanded = legalExpanded,
                    yearValue = yearValue,
                    items = legalItems,
                )
            )
        }

        run {
            // hasVin is true only when yearInput holds some non-whitespace text: "  " trims to
            // length 0 and gives false, while " 1 " gives true.
            val vinText = yearInput
            val hasVin =
                vinText.value.trim()
                    .length > 0

            // The third box shows open only when consentChecked is set, hasVin holds and years has
            // at least one entry. With an empty years list it stays closed whatever consentChecked
            // says.
            val expectedMismatch =
                consentChecked.value &&
                        hasVin &&
                        !years.isEmpty()

            val expandedSetter = remember(hasVin) {
                ExpandedChangeHandler(
                    enabled = hasVin,
                    target = consentChecked,
                    kind = 1,
                )
            }

            // The same consentChecked holder goes to the content as yearExpandedState, so this box
            // and its inner menu read one flag.
            ExposedDropdownMenuBox(
                expanded = expectedMismatch,
                onExpandedChange = expandedSetter,
                content = YearDropdownContent(
                    showYear = hasVin,
                    yearValue = yearValue,
                    yearExpandedState = consentChecked,
                    years = years,
                    yearFromWmiState = fromWmiFlag,
                    yearTouchedState = touchedFlag,
                )
            )
        }
    }
}
