/*
 * Wraps a source and copies its bytes to the caller through an internal buffer, scanning for the
 * HEADER byte pattern. After each match it checks the following bytes and, when the two-byte value
 * at offsets 1 and 2 is below 2, writes 10 in its place, as the existing comment describes.
 * requireBytes tops up the buffer before each inspection.
 */
package app.gif;

import bc.e_2;

import jj.i_2;
import jj.k;
import jj.l_2;
import jj.s_2;

public final class GifFrameSource extends s_2 {
    public static final l_2 HEADER;
    public final i_2 buffer = new i_2();

    static {
        l_2 empty = l_2.d;
        HEADER = e_2.f("0021F904");
    }

    public GifFrameSource(k source) {
        super(source);
    }

    // Buffers from the delegate until at least byteCount bytes are available.
    public final boolean requireBytes(long byteCount) {
        i_2 buf1 = this.buffer;
        long remaining = buf1.b;
        if (remaining >= byteCount) {
            return true;
        }
        long needed = byteCount - remaining;
        // Only the shortfall is requested; with 3 bytes buffered and 5 needed it reads 2 and
        // succeeds only if exactly 2 arrive.
        return super.read(buf1, needed) == needed;
    }

    @Override
    public final long read(i_2 sink, long byteCount) {
        requireBytes(byteCount);
        i_2 buf1 = this.buffer;
        if (buf1.b != 0L) {
            long count = 0L;
            while (true) {
                long found = -1L;
                l_2 marker;
                // Look for the next complete marker occurrence.
                do {
                    marker = HEADER;
                    byte first = marker.a[0];
                    found = this.buffer.m(first, found + 1L, Long.MAX_VALUE);
                } while (found != -1L && (!requireBytes(marker.a.length) || !buf1.p(found, marker)));
                if (found == -1L) {
                    if (count < byteCount) {
                        long read = buf1.read(sink, byteCount - count);
                        count += read < 0L ? 0L : read;
                    }
                    if (count == 0L) {
                        return -1L;
                    }
                    return count;
                }
                // Copies through the match plus 4 bytes, so the patched bytes start at the next
                // buffer position.
                long read2 = buf1.read(sink, found + 4);
                if (read2 < 0L) {
                    read2 = 0L;
                }
                count += read2;
                // Frame delays below 2 are rewritten to 10.
                if (requireBytes(5L) && buf1.k(4L) == 0 && ((buf1.k(2L) & 0xff) << 8 | buf1.k(1L) & 0xff) < 2) {
                    sink.V(buf1.k(0L));
                    sink.V(10);
                    sink.V(0);
                    buf1.skip(3L);
                }
            }
        }
        // An empty buffer returns 0 for a zero-length request and -1 otherwise.
        if (byteCount == 0L) {
            return 0L;
        }
        return -1L;
    }
}
