// Shim for R8's name of Guava's ImmutableMap.Builder (sized form); hands on to
// ImmutableMap.builderWithExpectedSize.
package maps

import com.google.common.collect.ImmutableMap

class MapBuilder<K : Any, V : Any>(expectedSize: Int) {
    private val builder: ImmutableMap.Builder<K, V> = ImmutableMap.builderWithExpectedSize(expectedSize)

    fun put(key: K, value: V): MapBuilder<K, V> {
        builder.put(key, value)
        return this
    }

    fun build(): ImmutableMap<K, V> = builder.build()
}
