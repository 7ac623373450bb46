/*
 * Base source for an HTTP body read from a connection. Each read goes to the connection's buffered
 * source. When a read fails, the connection is barred from new exchanges and the body is torn down
 * before the error is rethrown. adoptableStorage moves the connection from state 5 to state 6 and
 * detaches the timeout.
 */
package app.http

import app.dispatch.RealConnection
import java.io.IOException
import jj.Buffer
import jj.BufferedSource
import app.http.ForwardingTimeout
import jj.Source
import jj.Timeout

abstract class AbstractSource(val connection: HttpConnection) : Source {
    /**
     * The delegate is swapped out later by adoptableStorage, so it is wrapped here rather than
     * used directly.
     */
    val timeout = ForwardingTimeout((connection.source as BufferedSource).timeout())
    var closed = false

    final override fun timeout(): Timeout {
        return timeout
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        return try {
            (connection.source as BufferedSource).read(sink, byteCount)
        } catch (e: IOException) {
            (connection.streamAllocation as RealConnection).noNewExchanges()
            // Teardown runs before the rethrow so the connection state still advances when the
            // read fails.
            adoptableStorage()
            throw e
        }
    }

    fun adoptableStorage() {
        // State 6 returns early, so repeated calls do nothing. Any state other than 5 or 6 throws.
        if (connection.state == 6) {
            return
        }
        if (connection.state != 5) {
            throw IllegalStateException("state: " + connection.state)
        }
        val detached = timeout.delegate
        // The old delegate is cleared only after it is detached, so the underlying source no
        // longer carries this body's deadline or timeout.
        timeout.setDelegate(Timeout.NONE)
        detached.clearDeadline()
        detached.clearTimeout()
        connection.state = 6
    }

}
