// Shim: shrunk name of dagger.internal.Preconditions.checkBuilderRequirement(value, class).
package util

object Checks {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T : Any> requireBuilderValue(value: T?, type: Class<T>) =
        dagger.internal.Preconditions.checkBuilderRequirement(value as T, type)
}
