// Stand-in: shrunk name x0.i_2, a snapshotFlow block R8 merged (reads a transition by kind). Library-only code.
package x0

@Suppress("UNUSED_PARAMETER")
class i_2(source: Any?, kind: Int) : () -> Any? {
    override fun invoke(): Any? = throw UnsupportedOperationException("x0.i_2")
}
