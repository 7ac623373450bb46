// Stand-in: CameraX's Observable and LiveDataObservable adapter (CameraX is not served).
package observable

import observers.StateObserverImpl
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

interface StateObserver

interface StateObservable {
    fun addObserver(executor: Executor, observer: StateObserver)
    fun removeObserver(observer: StateObserver)
}

class ObserverAdapter(@JvmField val executor: Executor, @JvmField val observer: StateObserverImpl?) {
    @JvmField val enabled = AtomicBoolean(true)
}
