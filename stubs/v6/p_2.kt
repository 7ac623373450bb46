// Stand-in: shrunk name v6.p_2, a holder whose n is the state handed to suspend blocks (see u1.r_2). Library-only code.
package v6

class p_2 {
    @JvmField var n: Any? = null
}
