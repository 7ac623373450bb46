package observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.vehicle2.VehicleDetailViewModel

/**
 * Observateur de cycle de vie choisi par [kind]. Kind 1 : à chaque reprise de l'écran, relance la
 * requête [argument] du VehicleDetailViewModel [target].
 */
class LifecycleEventCallback(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            (target as VehicleDetailViewModel).submitQuery(argument as String)
        }
    }
}
