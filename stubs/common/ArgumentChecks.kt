// Shim for R8's name of Guava's CollectPreconditions (package-private there): its
// checkNonnegative, re-implemented as Guava writes it.
package common

object ArgumentChecks {
    @JvmStatic
    fun checkNonNegative(value: Int, name: String): Int {
        if (value < 0) throw IllegalArgumentException("$name cannot be negative but was: $value")
        return value
    }
}
