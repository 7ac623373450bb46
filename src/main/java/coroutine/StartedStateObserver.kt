package coroutine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Reprend [continuation] dès que le cycle de vie observé atteint STARTED (kind 0). */
class StartedStateObserver(
    private val continuation: CancellableContinuation<Unit>,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The observer stays registered until the waiting code removes it, so only the first
        // STARTED state resumes.
        if (source.lifecycle.currentState >= Lifecycle.State.STARTED && continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
