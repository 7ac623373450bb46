/*
 * Snapshot of one cached file that opens a buffered reader on the first source() call and reuses
 * that reader until close(). Both methods are synchronized on the instance, so the closed flag and
 * the reader field change together. After close, source() throws, while getBody() still returns
 * null.
 */
package image.cache;

import java.io.Closeable;

import jj.b0_2;
import jj.e0_2;
import jj.k;
import jj.p_2;

public final class DiskCacheSnapshot extends CacheSnapshot {
    public e0_2 bufferedSource;
    public boolean closed;
    public final p_2 file;
    public final b0_2 metadata;
    public final Closeable closeable;
    public final String key;

    public DiskCacheSnapshot(b0_2 metadata, p_2 file, String key, Closeable closeable) {
        this.metadata = metadata;
        this.file = file;
        this.key = key;
        this.closeable = closeable;
    }

    @Override
    public final ia.e_2 getBody() {
        return null;
    }

    @Override
    public final synchronized void close() {
        this.closed = true;
        e0_2 current = this.bufferedSource;
        if (current != null) {
            o7.d_2.a(current);
        }
        Closeable closeable = this.closeable;
        if (closeable != null) {
            o7.d_2.a(closeable);
        }
    }

    @Override
    public final synchronized k source() {
        if (!this.closed) {
            e0_2 current = this.bufferedSource;
            if (current != null) {
                return current;
            }
            // Opened from file and metadata only when no reader exists yet, then cached so that
            // repeated calls return the same reader object.
            e0_2 buffer = f0.h_2.n(this.file.n(this.metadata));
            this.bufferedSource = buffer;
            return buffer;
        }
        throw new IllegalStateException("closed");
    }
}
