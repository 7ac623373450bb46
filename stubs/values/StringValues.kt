// Shim: okhttp's Headers built from its names-and-values array (its constructor is private), under the
// name the app's copy of coil's utils gives it.
package values

import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf

@Suppress("FunctionName")
fun StringValues(namesAndValues: Array<String>): Headers = headersOf(*namesAndValues)
