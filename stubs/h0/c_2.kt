// Stand-in: shrunk name of CameraX's ImageInfo as the app reads it (b() the timestamp); CameraX is not served.
package h0

class c_2(@JvmField val a: p0.g_2) {
    fun b(): Long = a.c
}
