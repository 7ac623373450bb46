/*
 * Writes an HTTP chunked body to the connection's sink. Each write emits the hex length, CRLF, the
 * bytes and CRLF. close writes the terminating zero chunk, detaches the timeout and sets
 * connection state 3.
 */
package app.http

import jj.Buffer
import jj.BufferedSink
import app.http.ForwardingTimeout
import jj.Sink
import jj.Timeout

class ChunkedSink(val connection: HttpConnection) : Sink {
    val timeout = ForwardingTimeout((connection.sink as BufferedSink).timeout())
    var closed = false

    override fun timeout(): Timeout {
        return timeout
    }

    override fun write(source: Buffer, byteCount: Long) {
        val sink = connection.sink as BufferedSink
        check(!closed) { "closed" }
        // An empty write is skipped, because a zero-length chunk would end the body.
        if (byteCount == 0L) return
        sink.writeHexadecimalUnsignedLong(byteCount)
        sink.writeUtf8("\r\n")
        sink.write(source, byteCount)
        sink.writeUtf8("\r\n")
    }

    @Synchronized
    override fun flush() {
        if (closed) return
        (connection.sink as BufferedSink).flush()
    }

    @Synchronized
    override fun close() {
        if (closed) return
        // The flag is set first, so a second close returns early, and any flush after close does
        // nothing.
        closed = true
        (connection.sink as BufferedSink).writeUtf8("0\r\n\r\n")
        val detached = timeout.delegate
        timeout.setDelegate(Timeout.NONE)
        detached.clearDeadline()
        detached.clearTimeout()
        connection.state = 3
    }
}
