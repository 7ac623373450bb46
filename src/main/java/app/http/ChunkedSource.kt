/*
 * Reads a body limited to bytesRemainingInChunk bytes from the connection. Each read is capped at
 * the remaining count. Reaching zero triggers adoptableStorage, and an early end of stream becomes
 * a ProtocolException. close tries to drain any unread bytes before giving up on the connection.
 */
package app.http

import app.dispatch.RealConnection
import java.io.IOException
import java.net.ProtocolException
import jj.Buffer
import kotlin.math.min
import xi.Util

class ChunkedSource(owner: HttpConnection, var bytesRemainingInChunk: Long) : AbstractSource(owner) {
    init {
        // A zero-length body is finished at construction, which requires the connection to be in
        // state 5 or 6.
        if (bytesRemainingInChunk == 0L) {
            adoptableStorage()
        }
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (bytesRemainingInChunk == 0L) {
            return -1
        }
        // With 10 bytes remaining and byteCount 8192, only 10 bytes are requested.
        val read = super.read(sink, min(bytesRemainingInChunk, byteCount))
        if (read == -1L) {
            (connection.streamAllocation as RealConnection).noNewExchanges()
            val e = ProtocolException("unexpected end of stream")
            adoptableStorage()
            throw e
        }
        bytesRemainingInChunk -= read
        if (bytesRemainingInChunk == 0L) {
            adoptableStorage()
        }
        return read
    }

    override fun close() {
        if (closed) return
        if (bytesRemainingInChunk != 0L) {
            // try to skip the rest of the body within 100 ms
            val discarded = try {
                Util.skipAll(this, 100)
            } catch (e: IOException) {
                false
            }
            // The connection is given up only if skipping times out or throws. The source is
            // marked closed either way.
            if (!discarded) {
                (connection.streamAllocation as RealConnection).noNewExchanges()
                adoptableStorage()
            }
        }
        closed = true
    }

}
