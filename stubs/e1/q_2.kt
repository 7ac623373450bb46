// Shim: shrunk name e1.q_2, the snapshotFlow block R8 merged for several states: it reads the state's value.
package e1

import androidx.compose.runtime.State

@Suppress("UNUSED_PARAMETER")
class q_2(private val state: Any?, kind: Int) : () -> Any? {
    override fun invoke(): Any? = (state as State<*>).value
}
