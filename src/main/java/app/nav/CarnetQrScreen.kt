package app.nav

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.carnet.CarnetQrViewModel
import app.ui.ScreenComposables
import app.ui.ViewModelCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Route « carnet_qr » : le QR signé du carnet d'un véhicule pour un technicien (ScreenComposables,
 * type 17), chargé par ViewModelCoroutine type 10 (la clé HMAC de Remote Config, puis les véhicules
 * du compte ; le véhicule choisi compose son QR).
 */
@Composable
fun CarnetQrScreen(navController: NavHostController) {
    val viewModel: CarnetQrViewModel = hiltViewModel()
    val state = viewModel.uiState.collectAsState()
    LaunchedEffect(viewModel, block = ViewModelCoroutine(10, viewModel, null) as suspend CoroutineScope.() -> Unit)
    Scaffold(topBar = {
        TopAppBar(title = { Text("Carnet QR") }, navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") }
        })
    }) { padding -> ScreenComposables(17, viewModel, state)(padding, currentComposer, 0) }
}
