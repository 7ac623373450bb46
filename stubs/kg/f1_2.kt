// Stand-in: shrunk name kg.f1_2, material ripple's state layer (library-internal): c its alpha animatable (y0.c_2),
// b the ripple alpha State, d the active hover/focus/drag interactions, e the newest one it animated to.
package kg

open class f1_2(@JvmField val c: Any?) {
    @JvmField var b: Any? = null
    @JvmField val d: ArrayList<Any?> = ArrayList()
    @JvmField var e: Any? = null
}
