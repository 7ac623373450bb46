// Shim: shrunk name of androidx.core's Preconditions; G is checkState(expression, message).
package app.transition

import androidx.core.util.Preconditions

object i_2 {
    @JvmStatic fun G(expression: Boolean, message: String) {
        Preconditions.checkState(expression, message)
    }
}
