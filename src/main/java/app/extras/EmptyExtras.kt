/*
 * Shared empty extras: every lookup returns null, whatever the key.
 */
package app.extras

object EmptyExtras : Extras() {
    override fun <T : Any> get(key: Key<T>): T? {
        return null
    }
}
