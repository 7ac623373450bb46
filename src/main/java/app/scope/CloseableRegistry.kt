/*
 * Collects AutoCloseable objects so they can be closed together. The volatile closed flag decides
 * whether register keeps an object or closes it at once.
 */
package app.scope

class CloseableRegistry {
    @Volatile
    var closed = false

    val lock = Any()
    val closeablesByKey: LinkedHashMap<String, AutoCloseable> = LinkedHashMap<String, AutoCloseable>()
    val closeables: MutableSet<AutoCloseable> = LinkedHashSet<AutoCloseable>()

    companion object {
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    fun register(closeable: AutoCloseable) {
        // Once closed, new closeables are closed right away instead of being kept
        if (closed) {
            closeQuietly(closeable)
            return
        }
        // The set keeps insertion order and ignores a closeable that is already present. Adding
        // under the lock stops concurrent register calls from corrupting it.
        synchronized(lock) { closeables.add(closeable) }
    }
}
