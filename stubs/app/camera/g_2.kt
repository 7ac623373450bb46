// Stand-in: shrunk name of a CameraX lambda class R8 merged (kind 6: a wrapping reader's image-available callback,
// handed on to the listener with the wrapping reader); CameraX is not served.
package app.camera

class g_2(@JvmField val kind: Int, @JvmField val reader: d0.k1_2, @JvmField val listener: d0.s0_2) : d0.s0_2 {
    override fun a(reader: d0.k1_2) = listener.a(this.reader)
}
