// Stand-ins: lazy layout internals as R8 left them (Compose keeps them internal): k the animated-scroll scope,
// i0_2 a prefetch handle, j0 a prefetch request, k0_2 the view-posted prefetcher, e_2.a the empty handle,
// z.a the empty key-to-index map.
package g1

import android.view.View

interface k {
    fun a(): Int
    fun g(): Int
    fun i(): Int
    fun p(): Int
    fun t(): Int
    fun u(itemIndex: Int): Int
    fun v(index: Int)
    fun E(index: Int): Float
}

interface i0_2

class j0(@JvmField val index: Int, @JvmField val constraints: Long) : i0_2

/** Prefetching only saves frame time; here the queued requests are dropped when the posted pass runs. */
class k0_2(@JvmField val d: View) : Runnable {
    @JvmField val e: MutableList<j0> = ArrayList()
    @JvmField var p = false

    override fun run() {
        e.clear()
        p = false
    }
}

object e_2 {
    @JvmField val a: i0_2 = object : i0_2 {}
}

object z {
    @JvmField val a: Map<Any?, Int> = emptyMap()
}
