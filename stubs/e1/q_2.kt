// Shim: shrunk name e1.q_2, the snapshotFlow block R8 merged for several states: it reads the state's value.
package e1

import androidx.compose.runtime.State

class q_2(private val state: State<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}
