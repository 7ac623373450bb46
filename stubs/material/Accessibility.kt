// Shim: shrunk names of the dropdown popup's accessibility helpers: the touch-exploration state listener
// (handing on to material3's internal Listener) and the lifecycle observer effect (re-implemented: a
// DisposableEffect adding a LifecycleEventObserver).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package material

import android.view.accessibility.AccessibilityManager
import androidx.compose.material3.internal.Listener
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class AccessibilityStateListener : State<Boolean> {
    private val listener = Listener(true, false)

    override val value: Boolean get() = listener.value

    fun register(manager: AccessibilityManager) = listener.register(manager)

    fun unregister(manager: AccessibilityManager) = listener.unregister(manager)
}

@Composable
fun ObserveLifecycle(lifecycle: Lifecycle, handleEvent: (Lifecycle.Event) -> Unit, dispose: () -> Unit) {
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event -> handleEvent(event) }
        lifecycle.addObserver(observer)
        onDispose {
            dispose()
            lifecycle.removeObserver(observer)
        }
    }
}
