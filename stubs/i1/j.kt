// Stand-ins: foundation's bring-into-view internals as R8 left them readable (Compose keeps them internal):
// j the requester node (h finds an ancestor by traverse key, C its default parent, D its coordinates), c_2.a the key, d_2 the parent.
package i1

open class j {
    lateinit var C: d_2
    @JvmField var D: Coordinates? = null

    open fun h(key: Any?): Any? = null

    interface Coordinates {
        /** Attaché à la mise en page. */
        fun l(): Boolean
    }
}

object c_2 {
    @JvmField val a: Any = Any()
}

interface d_2 {
    suspend fun l0(coordinates: j.Coordinates, boundsProvider: aj.l_2): Any?
}
