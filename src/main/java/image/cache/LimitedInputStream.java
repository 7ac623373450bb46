/*
 * Wraps an InputStream and forwards read, skip and close to it unchanged, while available()
 * reports a counter instead of asking the wrapped stream. The counter starts at 1073741824 and is
 * only ever set to 0, which happens when any read variant returns -1. Reads that return data and
 * calls to skip leave it alone. So available() answers a large fixed figure until the end of the
 * stream is seen, then 0 from that point on, with no way back. The two mode branches of every
 * method behave the same.
 */
package image.cache;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public int bytesRemaining;
    public final int mode;
    public final InputStream source;

    public LimitedInputStream(InputStream inputStream, int mode) {
        super();
        this.mode = mode;
        this.source = inputStream;
        // 1 GiB until the end of the stream is reached.
        this.bytesRemaining = 1073741824;
    }

    @Override
    public final int available() {
        switch (this.mode) {
            case 0:
                // For example, after 500 bytes have been read this still returns 1073741824; once
                // a read reaches the end it returns 0.
                return this.bytesRemaining;
            default:
                return this.bytesRemaining;
        }
    }

    @Override
    public final void close() throws IOException {
        switch (this.mode) {
            case 0:
                this.source.close();
                return;
            default:
                this.source.close();
                return;
        }
    }

    @Override
    public final int read() throws IOException {
        switch (this.mode) {
            case 0:
                int read = this.source.read();
                if (read == -1) {
                    this.bytesRemaining = 0;
                }
                return read;
            default:
                int read2 = this.source.read();
                if (read2 == -1) {
                    this.bytesRemaining = 0;
                }
                return read2;
        }
    }

    @Override
    public final long skip(long n) throws IOException {
        switch (this.mode) {
            case 0:
                // Skipping past the end does not zero the counter; only a read that returns -1
                // does.
                return this.source.skip(n);
            default:
                return this.source.skip(n);
        }
    }

    @Override
    public final int read(byte[] b) throws IOException {
        switch (this.mode) {
            case 0:
                int read = this.source.read(b);
                if (read == -1) {
                    this.bytesRemaining = 0;
                }
                return read;
            default:
                int read2 = this.source.read(b);
                if (read2 == -1) {
                    this.bytesRemaining = 0;
                }
                return read2;
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        switch (this.mode) {
            case 0:
                int read = this.source.read(b, off, len);
                if (read == -1) {
                    this.bytesRemaining = 0;
                }
                return read;
            default:
                int read2 = this.source.read(b, off, len);
                if (read2 == -1) {
                    this.bytesRemaining = 0;
                }
                return read2;
        }
    }
}
