// Shim: shrunk name of androidx.core.util.Preconditions.checkState(boolean, String).
package checks

object StateChecks {
    @JvmStatic fun checkState(condition: Boolean, message: String) = androidx.core.util.Preconditions.checkState(condition, message)
}
