// Stand-ins: WorkManager's constraint controller (s6.c_2, a its tracker) and tracker internals (private there):
// d the lock, f the listeners, e the current state and e() its system read, h() starts tracking;
// b_2 the listener that sends each state to the producer scope.
package s6

import kotlinx.coroutines.channels.ProducerScope

open class c_2(@JvmField val a: Tracker) {

    abstract class Tracker {
        @JvmField val d = Any()
        @JvmField val f: MutableSet<Any?> = LinkedHashSet()
        @JvmField var e: Any? = null

        abstract fun e(): Any?

        abstract fun h()
    }
}

class b_2(private val controller: c_2, private val scope: ProducerScope<Any?>) {
    fun a(state: Any?) {
        scope.trySend(state)
    }
}
