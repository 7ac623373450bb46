// Stand-in: R8-merged CameraX/lifecycle helpers that TaskHolder builds (CameraX is not served).
package actions

class CameraIdHolder(@JvmField val cameraId: String, @JvmField val kind: Int, @JvmField val flag: Boolean)

/** Runs nothing: no observer is notified while CameraX is not served. */
class SwapTask(@JvmField val owner: Any?, @JvmField val oldValue: Any?, @JvmField val newValue: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
