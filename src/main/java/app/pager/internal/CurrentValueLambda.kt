/*
 * Wraps a SliderState as a function that reads its current value, whatever the kind.
 */
package app.pager.internal

class CurrentValueLambda(
    val state: SliderState,
    val kind: Int,
) : () -> Int {
    override fun invoke(): Int = when (kind) {
        0 -> state.currentValue
        else -> state.currentValue
    }
}
