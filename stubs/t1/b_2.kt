// Stand-ins: shrunk names t1.b_2, an owner of the interactions in progress (i), and t1.i_2, a block it awaits (a).
// Library-only code.
package t1

class b_2(@JvmField val i: MutableList<Any?>)

fun interface i_2 {
    suspend fun a(): Any?
}
