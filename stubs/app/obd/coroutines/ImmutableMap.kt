// Shim: the name the app's copies of coil's cache keys give coil's Map.toImmutableMap().
package app.obd.coroutines

import java.util.Collections

fun immutableMap(map: Map<*, *>): Map<*, *> = when (map.size) {
    0 -> emptyMap<Any?, Any?>()
    else -> Collections.unmodifiableMap(LinkedHashMap(map))
}
