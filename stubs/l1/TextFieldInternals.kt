// Stand-ins: foundation's legacy text-field internals left by R8: i1_2 the field state (a its text
// delegate: c style, d density, e font resolver), j1_2 the layout result holder, i_2 the collector that
// opens the input session, b0_2.e the end of that session, x0_2.b the default text size, b1_2 the press
// handler. Library-only code: they run nothing here.
package l1

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

open class i1_2(@JvmField val a: Delegate) {
    class Delegate(@JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?)
}

open class j1_2(@JvmField val a: TextLayoutResult)

@Suppress("UNUSED_PARAMETER")
class i_2(state: i1_2, inputService: h3.x_2, target: n1.e0_2, imeOptions: h3.n_2, kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit = throw UnsupportedOperationException("l1.i_2")
}

object b0_2 {
    @JvmStatic
    fun e(state: i1_2): Unit = throw UnsupportedOperationException("l1.b0_2")
}

object x0_2 {
    @JvmStatic
    fun b(style: a3.e0_2, density: n3.b_2, resolver: f3.m_2): Long = throw UnsupportedOperationException("l1.x0_2")
}

@Suppress("UNUSED_PARAMETER")
class b1_2(scope: CoroutineScope, pressed: MutableState<*>, interactions: c1.l_2, completion: Any?) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = throw UnsupportedOperationException("l1.b1_2")
}
