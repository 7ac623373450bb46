/*
 * Cache key whose equality and hash combine the string key with the contents of its extras map, so
 * equal keys with equal extras match.
 */
package app.cache.keys

import app.obd.coroutines.immutableMap

class CacheKey(
    val key: String,
    extras: Map<*, *>,
) {
    private val extras: Map<*, *> = immutableMap(extras)

    override fun equals(other: Any?): Boolean =
        this === other ||
            (other is CacheKey && this.key == other.key && this.extras == other.extras)

    override fun hashCode(): Int = this.key.hashCode() * 31 + this.extras.hashCode()

    override fun toString(): String = "Key(key=${this.key}, extras=${this.extras})"
}
