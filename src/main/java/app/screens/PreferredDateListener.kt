/*
 * Date picker callback that writes the chosen day into a shared Calendar, then publishes the
 * resulting Date and a day/month/year label to two Compose states.
 */
package app.screens

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import java.util.Calendar
import java.util.Date

class PreferredDateListener(val calendar: Calendar, val preferredDateState: MutableState<Date?>, val preferredDateLabelState: MutableState<String>) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Only year, month and day change, so the Date keeps whatever time of day the calendar
        // already held.
        calendar.set(year, month, dayOfMonth)
        preferredDateState.value = calendar.getTime()
        // DatePicker months start at 0, so month 2 with day 5 gives the label 5/3 followed by the
        // year.
        preferredDateLabelState.value = dayOfMonth.toString() + "/" + (month + 1) + "/" + year
    }
}
