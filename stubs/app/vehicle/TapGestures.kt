// Stand-ins: foundation's tap-gesture internals that R8 moved into app.vehicle (the press scope, the
// gesture block and its loop, the no-op press, the tap callback reading a state). Library-only code: the
// gesture ones run nothing here.
package app.vehicle

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class PressScope(@JvmField val pointerScope: n2.d0_2)

@Suppress("UNUSED_PARAMETER")
class TapGestureHandler(
    scope: CoroutineScope,
    onPress: Function3<*, *, *, *>,
    onTap: Function1<*, *>,
    pressScope: PressScope,
    completion: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(receiver: Any?): Unit = throw UnsupportedOperationException("TapGestureHandler")
}

object GestureLoop {
    @JvmStatic
    suspend fun forEachGesture(pointerScope: n2.d0_2, block: TapGestureHandler): Unit =
        throw UnsupportedOperationException("GestureLoop")
}

/** The press handler that does nothing. */
class NoPressGesture : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Unit
}

object TapGestureDefaults {
    @JvmField
    val noPressGesture = NoPressGesture()
}

/** The tap callback: hands the position to the callback the state holds. */
class StateCallback(private val state: State<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(position: Any?) = (state.value as (Any?) -> Unit)(position)
}
