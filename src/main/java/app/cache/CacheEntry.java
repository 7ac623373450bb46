/*
 * Tracks one cache key with two clean files, two matching temporary files, their lengths, and the
 * flags and editor count that decide whether newEditor hands out an Editor. Editor.close lowers
 * the count that newEditor raises.
 */
package app.cache;

import app.background.PriceViewModel;

import java.io.IOException;
import java.util.ArrayList;

import jj.b0_2;

public final class CacheEntry {
    public final String key;
    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public boolean readable;
    public PriceViewModel currentEditor;
    /**
     * Raised by newEditor and lowered by Editor.close under the cache lock; when it reaches zero
     * on a zombie entry, the entry is evicted.
     */
    public int editorCount;
    public boolean zombie;
    public final DiskCache cache;

    public CacheEntry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        // For key "abc" this builds "abc.0" and "abc.0.tmp", then setLength trims back to "abc."
        // so the second pass gives "abc.1" and "abc.1.tmp", keeping both lists index-aligned.
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(cache.fileSystem.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(cache.fileSystem.resolve(sb.toString()));
            sb.setLength(length);
        }
    }

    public final Editor newEditor() {
        // No editor is returned while the entry is unreadable, already has a current editor, or is
        // a zombie.
        if (!this.readable || this.currentEditor != null || this.zombie) {
            return null;
        }
        ArrayList files = this.cleanFiles;
        int size = files.size();
        for (int i = 0; i < size; i++) {
            // If any clean file is missing from cache.lookup, the entry is evicted and null is
            // returned, even when eviction fails.
            if (!this.cache.lookup.contains((b0_2) files.get(i))) {
                try {
                    // evict may throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    this.cache.evict(this);
                } catch (IOException unused) {
                }
                return null;
            }
        }
        this.editorCount++;
        return new Editor(this.cache, this);
    }
}
