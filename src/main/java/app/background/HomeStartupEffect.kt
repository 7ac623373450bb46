package app.background

import app.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/** Effet lancé à l'entrée sur l'accueil (kind 6) : relit l'état de l'adaptateur OBD. */
@Suppress("UNUSED_PARAMETER")
fun HomeStartupEffect(kind: Int, viewModel: HomeViewModel, unused: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.refreshObdStatus()
}
