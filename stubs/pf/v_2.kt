// Stand-in: shrunk name pf.v_2, a library popup's position owner: l the flow it mirrors, h/i/j model, measure and
// bounds (set once laid out), m the channel of new positions, f and e its two float states; a (library-only code)
// takes two values and runs nothing here.
package pf

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

open class v_2 {
    @JvmField val l: SharedFlow<Any?> = MutableSharedFlow()
    @JvmField var h: Any? = null
    @JvmField var i: Any? = null
    @JvmField var j: Any? = null
    @JvmField val m: SendChannel<Any?> = Channel(Channel.CONFLATED)
    @JvmField val f: MutableFloatState = mutableFloatStateOf(0f)
    @JvmField val e: MutableFloatState = mutableFloatStateOf(0f)
    open fun a(first: Any?, second: Any?): Any? = throw UnsupportedOperationException("pf.v_2.a")
}
