/*
 * Extras that copy another instance's entries into their own map at construction (none by default)
 * and then look keys up in that map.
 */
package app.extras

class MutableExtras(initialExtras: Extras = EmptyExtras) : Extras() {

    init {
        map.putAll(initialExtras.map)
    }

    override fun <T : Any> get(key: Key<T>): T? {
        // The cast is unchecked, so a value stored under a mismatched key type only fails where
        // the caller uses it.
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }
}
