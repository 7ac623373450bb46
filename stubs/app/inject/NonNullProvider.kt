// Shim for R8's name of dagger.internal.DoubleCheck: a provider that builds its object once and
// hands the same one back; each call hands on to DoubleCheck.
package app.inject

import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Provider

class NonNullProvider<T>(delegate: Provider<T>) : InjectProvider<T>, Lazy<T> {
    private val check: Lazy<T> = DoubleCheck.lazy(delegate)

    override fun get(): T = check.get()

    companion object {
        @JvmStatic
        fun <T> wrap(delegate: Provider<T>): InjectProvider<T> =
            delegate as? NonNullProvider<T> ?: NonNullProvider(delegate)
    }
}
