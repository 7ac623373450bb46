// Stand-ins: shrunk names wf.b_2, a value handed to a popup owner (pf.v_2.a), and wf.h_2, an owner whose d is
// signalled (g) once its deferred work is done. Library-only code.
package wf

open class b_2

class h_2(@JvmField val d: Signal) {
    fun interface Signal {
        fun g(value: Any?): Any?
    }
}
