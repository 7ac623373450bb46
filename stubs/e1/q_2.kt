// Stand-in: shrunk name e1.q_2, a snapshotFlow block R8 merged (reads a state by kind). Library-only code: reads
// nothing here.
package e1

@Suppress("UNUSED_PARAMETER")
class q_2(state: Any?, kind: Int) : () -> Any? {
    override fun invoke(): Any? = throw UnsupportedOperationException("e1.q_2")
}
