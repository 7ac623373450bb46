// Stand-in: shrunk name of a closable CameraX resource that a failed future releases (CameraX is not served).
package b0

interface k0_2 {
    fun close()
}
