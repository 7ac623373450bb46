// Stand-in: an R8-merged library Runnable built with a kind and two values (CameraX is not served); runs nothing.
package jobs

class IndexedTask(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val value: Any?) : Runnable {
    override fun run() {}
}
