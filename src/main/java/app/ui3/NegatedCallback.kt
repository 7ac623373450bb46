/*
 * Wraps a Boolean callback as a no-argument action that calls it with the stored value inverted,
 * so true yields false. Both kind branches do the same thing.
 */
package app.ui3

class NegatedCallback(
    private val callback: (Boolean) -> Unit,
    private val value: Boolean,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> notNegated(callback, value)
            1 -> notNeg1(callback, value)
            else -> notNegated(callback, value)
        }
    }

    private fun notNegated(callback: (Boolean) -> Unit, value: Boolean) {
        callback.invoke(!value)
    }

    private fun notNeg1(callback: (Boolean) -> Unit, value: Boolean) {
        callback.invoke(!value)
    }
}
