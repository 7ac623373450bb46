/*
 * Click action that commits a chosen year: it writes the year's text form into yearText, marks it
 * touched, clears the WMI flag and closes the menu.
 */
package app.vehicle2

import androidx.compose.runtime.MutableState

private class ResetYearAction(
    private val year: Int,
    private val yearText: MutableState<String>,
    private val yearTouched: MutableState<Boolean>,
    private val yearFromWmi: MutableState<Boolean>,
    private val yearExpanded: MutableState<Boolean>,
) : ClickAction {
    override fun invoke() {
        yearText.value = year.toString()
        yearTouched.value = true
        yearFromWmi.value = false
        yearExpanded.value = false
    }
}
