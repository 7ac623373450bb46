/*
 * A sink whose behaviour is picked by the private mode field. Mode 0 wraps an HttpConnection: it
 * writes straight to the connection's sink and gives callers a SinkTimeout over that sink's
 * timeout. On close it detaches that timeout and moves the connection to state 3, without closing
 * the connection's sink. Mode 1 forwards every call to a delegate Sink. The first IOException it
 * catches marks the sink closed and is passed to the ScreenCallback instead of being thrown.
 */
package app.http

import stream.Buffer
import stream.Sink
import stream.SinkTimeout
import stream.Timeout
import app.ui.ScreenCallback
import java.io.IOException

class ErrorReportingSink private
    constructor(
    private val mode: Int,
    private val context: Any,
    private val delegate: Any
) : Sink {

    // In mode 0 this is set by close; in mode 1 it is set only by a caught IOException, after
    // which writes are discarded.
    private var closed = false

    // Selects mode 1, with the callback kept as context.
    constructor(delegate: Sink, onError: ScreenCallback) : this(1, onError, delegate)

    // Selects mode 0, wrapping the connection sink's current timeout so it can be detached later.
    constructor(connection: HttpConnection) : this(
        0,
        connection,
        SinkTimeout(connection.sink.timeout())
    )

    override fun close() {
        when (mode) {
            0 -> {
                val connection = context as HttpConnection

                if (!closed) {
                    closed = true

                    // Detach the timeout, then move the connection to its next state
                    val timeout = delegate as SinkTimeout
                    val delegate = timeout.delegate
                    timeout.delegate = Timeout.NONE
                    // Clearing the detached timeout removes any deadline or timeout set through
                    // this wrapper from the connection's sink.
                    delegate.clearDeadline()
                    delegate.clearTimeout()
                    connection.state = 3
                }
            }
            else -> {
                // A failed close is reported to the callback rather than thrown.
                try { (delegate as Sink).close() } catch (e: IOException) {
                    closed = true
                    (context as ScreenCallback).invoke(e)
                }
            }
        }
    }

    override fun flush() {
        when (mode) {
            0 -> {
                if (!closed) (context as HttpConnection).sink.flush()
            }
            else -> {
                try { (delegate as Sink).flush() } catch (e: IOException) {
                    closed = true
                    (context as ScreenCallback).invoke(e)
                }
            }
        }
    }

    override fun timeout(): Timeout {
        when (mode) {
            0 -> return delegate as SinkTimeout
            else -> return (delegate as Sink).timeout()
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        when (mode) {
            0 -> {
                check(!closed) { "closed" }
                // Bounds check of byteCount against the buffer size
                val size = source.size
                // For a 10-byte buffer, byteCount 12 throws and byteCount 10 passes.
                if (byteCount < 0L || 0L > size || size < byteCount) {
                    throw ArrayIndexOutOfBoundsException()
                }
                (context as HttpConnection).sink.write(source, byteCount)
            }
            else -> {
                if (closed) {
                    // Skipping consumes the bytes, so the caller's buffer still shrinks as if the
                    // write had succeeded.
                    source.skip(byteCount)
                } else {
                    try { (delegate as Sink).write(source, byteCount) } catch (e: IOException) {
                        closed = true
                        (context as ScreenCallback).invoke(e)
                    }
                }
            }
        }
    }

}
