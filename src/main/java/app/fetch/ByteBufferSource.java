/*
 * Adapts a ByteBuffer to an okio Source: the constructor slices it once, and each read moves at
 * most byteCount bytes into the sink, returning -1 once the slice is drained.
 */
package app.fetch;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import okio.Timeout;
import okio.Source;

public final class ByteBufferSource implements Source {
    public final ByteBuffer buffer;
    public final int size;

    public ByteBufferSource(ByteBuffer byteBuffer) {
        ByteBuffer slice = byteBuffer.slice();
        this.buffer = slice;
        this.size = slice.capacity();
    }

    @Override
    public final void close() {
    }

    @Override
    public final long read(okio.Buffer sink, long byteCount) throws java.io.IOException {
        ByteBuffer buffer = this.buffer;
        int position = buffer.position();
        int size = this.size;
        if (position == size) {
            return -1;
        }
        // Example: position 10, size 16 and byteCount 8 give limit 18, clipped to 16, so six bytes
        // move.
        int limit = (int) (buffer.position() + byteCount);
        if (limit > size) limit = size;
        ((Buffer) buffer).limit(limit);
        return sink.write(buffer);
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }
}
