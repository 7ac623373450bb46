// Stand-ins: a1.g1_2, a gesture block R8 merged (run by n2.d0_2.F0), and a1.w0_2.m, which hands a new
// position to a popup owner's channel. Library-only code: they run nothing here.
package a1

import kotlin.coroutines.Continuation

@Suppress("UNUSED_PARAMETER")
class g1_2(private val kind: Int, private val state: Any?, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?): Unit = throw UnsupportedOperationException("a1.g1_2")
}

object w0_2 {
    @JvmStatic
    fun m(channel: kotlinx.coroutines.channels.SendChannel<Any?>, element: Any?): Any = channel.trySend(element)
}
