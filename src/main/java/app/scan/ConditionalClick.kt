/*
 * Wraps a click handler so that invoking it does nothing while disabled.
 */
package app.scan

class ConditionalClick(
    val enabled: Boolean,
    val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            onClick()
        }
    }
}
