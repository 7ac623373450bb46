/*
 * Okio forwarding source that keeps the last exception thrown by a read, so a caller can check
 * later whether reading failed even if the error was caught elsewhere. Both mode branches do the
 * same thing.
 */
package image.cache;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ExceptionTrackingSource extends ForwardingSource {
    public final int mode;
    // Last exception thrown while reading.
    public Exception exception;

    public ExceptionTrackingSource(Source delegate, int mode) {
        super(delegate);
        this.mode = mode;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        switch (this.mode) {
            case 0:
                try {
                    return super.read(sink, byteCount);
                } catch (Exception e) {
                    // Recorded before rethrowing; a later successful read never clears the field.
                    this.exception = e;
                    throw e;
                }
            default:
                try {
                    return super.read(sink, byteCount);
                } catch (Exception e2) {
                    this.exception = e2;
                    throw e2;
                }
        }
    }
}
