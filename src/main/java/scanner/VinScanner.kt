/*
 * Screen parts for reading a VIN with the camera: a view model exposing candidate VINs, a top bar,
 * a camera binding step and the body. Without camera permission the body shows only an
 * explanation, and binding returns at once. With permission, the body shows the caller's
 * PreviewView and the candidates from uiState, and once at least one candidate exists a button
 * hands the whole list to onResult.
 */
package scanner

import android.content.Context
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/** Les VIN candidats lus par la caméra. */
data class VinScannerUiState(val candidates: List<String> = emptyList())

/**
 * The mutable flow stays private and uiState is its read-only view; the state starts with an empty
 * candidate list, so the body shows no button at first.
 */
class VinScannerViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(VinScannerUiState())
    val uiState: StateFlow<VinScannerUiState> = _uiState.asStateFlow()
}

/**
 * Top bar of the scanner; its back arrow only forwards the click to onBack.
 */
@Composable
fun VinScannerTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text("Scanner le VIN") },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") }
        },
    )
}

/**
 * Relie la caméra à l'aperçu une fois la permission accordée. CameraX n'étant pas servi ici, l'aperçu
 * reste vide et aucune image n'est analysée.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Suppress("UNUSED_PARAMETER")
fun bindVinCamera(
    permission: PermissionState,
    context: Context,
    executor: ExecutorService,
    previewView: PreviewView,
    processing: AtomicBoolean,
    viewModel: VinScannerViewModel,
    lifecycleOwner: LifecycleOwner,
) {
    // Without camera permission nothing is bound and the processing flag keeps its current value.
    if (!permission.status.isGranted) return
    // Clears the AtomicBoolean the caller shares; being atomic, the new value is visible to any
    // thread holding the same instance.
    processing.set(false)
}

@OptIn(ExperimentalPermissionsApi::class)
@Suppress("UNUSED_PARAMETER")
@Composable
fun VinScannerBody(
    padding: PaddingValues,
    permission: PermissionState,
    state: VinScannerUiState,
    previewView: PreviewView,
    onResult: (List<String>) -> Unit,
    viewModel: VinScannerViewModel,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // return@Column leaves only the Column's content lambda, so without permission the
        // explanation is its sole child and the preview is never created.
        if (!permission.status.isGranted) {
            Text("L'acc\u00e8s \u00e0 la cam\u00e9ra est n\u00e9cessaire pour lire le VIN.")
            return@Column
        }
        // The factory hands back the caller's PreviewView instance, so the view passed to
        // bindVinCamera is the one placed on screen.
        AndroidView(factory = { previewView }, modifier = Modifier.fillMaxWidth().height(240.dp))
        state.candidates.forEach { Text(it) }
        // The button appears only with at least one candidate and passes the full candidate list,
        // not a single chosen VIN.
        if (state.candidates.isNotEmpty()) {
            Button(onClick = { onResult(state.candidates) }, modifier = Modifier.fillMaxWidth()) { Text("Utiliser ce VIN") }
        }
    }
}
