/*
 * Cache entry pairing a Renderable with an extras map; equality and hashing combine both, so two
 * values match only when the image and the extras are equal.
 */
package app.cache.keys

import app.render.Renderable
import app.obd.coroutines.immutableMap

class CacheValue(
    val image: Renderable,
    extras: Map<*, *>,
) {
    private val extras: Map<*, *> = immutableMap(extras)

    override fun equals(other: Any?): Boolean =
        this === other ||
            (other is CacheValue && this.image == other.image && this.extras == other.extras)

    override fun hashCode(): Int = this.image.hashCode() * 31 + this.extras.hashCode()

    override fun toString(): String = "Value(image=${this.image}, extras=${this.extras})"
}
