/*
 * Wraps a callback and its prediction as a no-argument function, so a later invoke passes that
 * stored prediction to the callback.
 */
package app.maintenance3

import app.maintenance.MaintenancePrediction

internal class CallbackInvoker(
    val callback: (MaintenancePrediction) -> Unit,
    val argument: MaintenancePrediction,
    val variant: Int
) : () -> Unit {

    override fun invoke() {
        if (this.variant != 0) {
            this.callback.invoke(
                this.argument
            )
        } else {
            this.callback.invoke(
                this.argument
            )
        }
    }
}
