/*
 * Holds the scan state as a StateFlow starting at IdleState and exposes the connection's
 * profileFlow. The scan work runs in ViewModelCoroutine and MultiBlockCoroutine, which receive
 * this ViewModel.
 */
package app.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.maintenance.ObdConnection
import app.obd.coroutines.MultiBlockCoroutine
import app.ui.ViewModelCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ObdViewModel(
    val obd2Service: ObdConnection
) : ViewModel() {
    /**
     * Public and mutable, so code given this ViewModel can set the state; uiState is the read-only
     * view.
     */
    val _uiState = MutableStateFlow<ObdScanState>(IdleState)
    val uiState: StateFlow<ObdScanState> = _uiState.asStateFlow()

    val statusFlow = obd2Service.profileFlow

    /**
     * Starts ViewModelCoroutine when the ViewModel is created; it ends with viewModelScope.
     */
    init {
        viewModelScope.launch {
            (ViewModelCoroutine(20, this@ObdViewModel, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }

    fun refresh() {
        // A refresh while the state is ScanningState is dropped.
        if (_uiState.value is ScanningState) return
        viewModelScope.launch {
            MultiBlockCoroutine.runScan(this@ObdViewModel)
        }
    }
}
