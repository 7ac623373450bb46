/*
 * Runs as a suspend effect block that acts only when mode is 1 and the source filter is "autovin".
 * A non-blank VIN is written into brand and ends loading; otherwise an idle connection turns
 * loading on and starts a read.
 */
package app.vehicle2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * In automatic VIN mode, uses the given VIN or starts reading one when idle.
 */
internal class AutoVinFallbackEffect(
    private val vin: String?,
    private val state: ConnectionStatus,
    private val onAutoVin: () -> Unit,
    private val mode: MutableIntState,
    private val sourceFilter: MutableState<String?>,
    private val brand: MutableState<String>,
    private val loading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any other mode or filter leaves every state untouched.
        if (mode.intValue != 1 || sourceFilter.value != "autovin") return
        if (vin != null && !vin.isBlank()) {
            brand.value = vin
            loading.value = false
        } else if (state is ConnectionIdle) {
            loading.value = true
            onAutoVin()
        }
    }
}
