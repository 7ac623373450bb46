/*
 * Zero-argument callback whose kind picks which captured pair of objects to act on. It can forward
 * text to an input handler, run an action and then a callback, launch scan analysis, clear an
 * error and then run a callback, copy a code into state, or start mileage analysis.
 */
package app.pricing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.ui.report.ScanAnalysisCoroutine
import app.ui.report.DtcReportViewModel
import app.ui.report.ViewModelAction
import com.nordedex.congo.service.ai.DtcDecryptItem
import kotlinx.coroutines.launch

class DeferredAction(private val kind: Int, private val first: Any, private val second: Any) : kotlin.jvm.functions.Function0<Unit> {
override fun invoke() {
when (kind) {
0 -> {
val handler = first as InputActionHandler
val text = second as String
handler.invoke(text)
}
1 -> {
val action = first as ViewModelAction
val callback = second as kotlin.jvm.functions.Function0<Unit>
// The action runs before the callback, so the callback sees the action's effects.
action.invoke()
callback.invoke()
}
2 -> {
val viewModel = first as DtcReportViewModel
val input = second as String
// Launched in viewModelScope, so the analysis is cancelled when the view model is cleared.
viewModel.viewModelScope.launch(block = ScanAnalysisCoroutine(viewModel, input, null))
}
3 -> {
val viewModel = first as DtcReportViewModel
val callback = second as kotlin.jvm.functions.Function0<Unit>
viewModel.clearError()
callback.invoke()
}
4 -> {
val item = first as DtcDecryptItem
val decodeCode = second as MutableState<String>
decodeCode.value = item.code
}
else -> {
val viewModel = first as DtcReportViewModel
val mileageText = second as State<String>
// Text such as "abc" or "0" does nothing; "125000" calls analyzeWithMileage(125000).
val mileage = mileageText.value.toIntOrNull()
if (mileage != null) {
if (mileage.toInt() > 0) {
viewModel.analyzeWithMileage(mileage)
}
}
}
}
}
}
