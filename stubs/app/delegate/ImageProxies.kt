// Stand-ins: shrunk names of CameraX's ImageProxy (s0_2: x() its ImageInfo) and SettableImageProxy (e1_2, an image
// with its own size and info); CameraX is not served.
package app.delegate

import android.util.Size

interface s0_2 {
    val width: Int
    val height: Int

    fun x(): h0.c_2

    fun close()
}

class e1_2(private val image: s0_2, private val size: Size, private val info: h0.c_2) : s0_2 {
    override val width: Int get() = size.width
    override val height: Int get() = size.height

    override fun x(): h0.c_2 = info

    override fun close() = image.close()
}
