// Stand-in: shrunk name a2.b_2, close blocks R8 merged; kind 13 removes a constraint listener from its tracker.
package a2

class b_2(private val kind: Int, private val owner: Any?, private val value: Any?) : () -> Unit {
    override fun invoke() {
        if (kind != 13) throw UnsupportedOperationException("a2.b_2 $kind")
        val tracker = (owner as s6.c_2).a
        synchronized(tracker.d) { tracker.f.remove(value) }
    }
}
