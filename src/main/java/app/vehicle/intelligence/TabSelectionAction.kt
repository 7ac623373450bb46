/*
 * A single no-argument action type with two behaviours chosen by constructor. With a
 * MutableIntState it selects the tab at tabIndex. With a QuoteViewModel it removes the quote line
 * at that index and recalculates. target is stored as Any and cast back according to kind.
 */
package app.vehicle.intelligence

import androidx.compose.runtime.MutableIntState
import app.pricing.QuoteViewModel

internal class TabSelectionAction private constructor(
    private val kind: Int,
    private val tabIndex: Int,
    private val target: Any
) : () -> Unit {

    constructor(mutableIntState: MutableIntState, tabIndex: Int) : this(0, tabIndex, mutableIntState)
    constructor(quoteViewModel: QuoteViewModel, tabIndex: Int) : this(1, tabIndex, quoteViewModel)

    override fun invoke() {
        when (this.kind) {
            0 -> {
                val intState = this.target as MutableIntState
                intState.intValue = this.tabIndex
            }
            else -> {
                val quoteViewModel = this.target as QuoteViewModel
                val lines = quoteViewModel._lines
                // An index outside the list, such as -1 or size, changes nothing. For example,
                // lines [a, b, c] with index 1 become [a, c], and then recalculate runs on the new
                // list.
                if (this.tabIndex >= 0 && this.tabIndex < lines.value.size) {
                    val filteredIterable = lines.value.filterIndexed { index, _ -> index != this.tabIndex }
                    lines.value = filteredIterable
                    quoteViewModel.recalculate()
                }
            }
        }
    }
}
