// Stand-in: shrunk name oi.p_2, kotlinx.coroutines' ProducerCoroutine (internal): reads from the channel it fills;
// d0 is AbstractCoroutine.start(start, receiver, block). Library-only code: starts nothing here.
package oi

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

@Suppress("UNUSED_PARAMETER")
class p_2(context: CoroutineContext, channel: Channel<Any?>) : ReceiveChannel<Any?> by channel {
    fun d0(start: CoroutineStart, receiver: Any?, block: Any?): Unit = throw UnsupportedOperationException("oi.p_2.d0")
}
