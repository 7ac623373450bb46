// Shim: shrunk name of kotlinx.coroutines' Dispatchers, as the application reads it.
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AppDispatchers {
    val default: CoroutineDispatcher get() = Dispatchers.Default
}
