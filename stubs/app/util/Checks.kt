// Shim: shrunk name of Preconditions.checkState(expression, message).
package app.util

object Checks {
    @JvmStatic fun checkState(expression: Boolean, message: String?) {
        if (!expression) throw IllegalStateException(message)
    }
}
