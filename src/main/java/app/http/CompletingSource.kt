/*
 * Wraps the connection-backed read so that end of stream, or a close before it, runs finishSource
 * a single time.
 */
package app.http

import stream.Buffer

class CompletingSource(connection: HttpConnection) : AbstractSource(connection) {

  private var finished = false

  override fun close() {
    if (closed) return
    if (!finished)
      finishSource()
    closed = true
  }

  override fun read(sink: Buffer, byteCount: Long): Long {
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }
    if (finished)
      return -1L
    val result = super.read(sink, byteCount)
    // Setting finished first makes later reads and close skip finishSource.
    if (result == -1L) {
      finished = true
      finishSource()
      return -1L
    }
    return result
  }
}
