/*
 * Single-argument callback whose kind decides how its input is handled. Kinds 0 to 2 parse text
 * and apply a line transform to quote line number value. The last kind shows a toast for the
 * result of a mileage correction.
 */
package app.pricing

import android.content.Context
import android.widget.Toast
import app.diagnostic.ui.StringFormatter
import app.vin2.YearRangeFilter
import app.vehicle.uid.VehicleUpdateAction
import app.ui.ScreenCallback
import app.quote.QuoteLine

class InputActionHandler(val owner: Any, val value: Int, private val kind: Int) : (Any?) -> Unit {
override fun invoke(input: Any?) {
when (kind) {
0 -> {
val viewModel = owner as QuoteViewModel
val s = input as String
val action = VehicleUpdateAction(s, 3)
viewModel.editLine(value, action as QuoteLine.() -> QuoteLine)
}
1 -> {
val viewModel = owner as QuoteViewModel
val s = input as String
val i = s.toIntOrNull()
// Unparsable text falls back to 1: "abc" gives 1, and "4" gives 4.
val count = i?.toInt() ?: 1
val action = YearRangeFilter(count, 2)
viewModel.editLine(value, action as QuoteLine.() -> QuoteLine)
}
2 -> {
val viewModel = owner as QuoteViewModel
val s = input as String
// Spaces are stripped first, so "1 500" becomes 1500; any other unparsable text gives null.
val l = s.replace(" ", "", false).toLongOrNull()
val callback = ScreenCallback(l, 9)
viewModel.editLine(value, callback as QuoteLine.() -> QuoteLine)
}
else -> {
val context = owner as Context
val result = input as Result<*>
val e = result.exceptionOrNull()
val s = if (e == null) {
StringFormatter.withAffixes(value, "Kilométrage corrigé à ", " km.")
} else {
e.message ?: "Correction impossible."
}
// Duration 1 is Toast.LENGTH_LONG.
Toast.makeText(context, s, 1).show()
}
}
}
}
