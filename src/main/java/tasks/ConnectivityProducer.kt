package tasks

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation

/**
 * Producteur de l'état « en ligne » : passe à vrai quand le réseau par défaut devient disponible, à faux
 * quand il est perdu, et se désabonne quand l'état quitte la composition. [kind] et [continuation] sont
 * ceux de la lambda d'origine et ne servent pas.
 */
class ConnectivityProducer(
    private val kind: Int,
    private val context: Context,
    private val continuation: Continuation<*>?,
) : suspend (ProduceStateScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Boolean>) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                scope.value = true
            }

            override fun onLost(network: Network) {
                scope.value = false
            }
        }
        manager.registerDefaultNetworkCallback(callback)
        scope.awaitDispose { manager.unregisterNetworkCallback(callback) }
    }
}
