// Stand-in: lifecycle's CreationExtras and its Key as the app's copies (EmptyExtras, MutableExtras) name
// them: lifecycle keeps the map internal and types get() without the Any bound, so these can't extend it.
package app.extras

abstract class Extras {
    val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    abstract operator fun <T : Any> get(key: Key<T>): T?
}

interface Key<T>
