/*
 * Releases one editing claim on a CacheEntry, running its body at most once per Editor.
 */
package app.cache;

public final class Editor implements AutoCloseable {
    public final DiskCache cache;
    public final CacheEntry entry;
    public boolean closed;

    public Editor(DiskCache cache, CacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        DiskCache diskCache = this.cache;
        synchronized (diskCache.lock) {
            CacheEntry cacheEntry = this.entry;
            // Example: with two open editors the count is 2, so the first close drops it to 1 and
            // nothing is evicted; the second drops it to 0 and evicts if zombie is set.
            int i = cacheEntry.editorCount - 1;
            cacheEntry.editorCount = i;
            if (i == 0 && cacheEntry.zombie) {
                diskCache.evict(cacheEntry);
            }
        }
    }
}
