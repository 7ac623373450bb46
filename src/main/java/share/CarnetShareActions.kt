package share

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.carnet.CarnetQrViewModel

/** Relance la préparation du QR du véhicule sélectionné après une erreur. */
fun retryCarnetShare(viewModel: CarnetQrViewModel) {
    viewModel.selectVehicle(viewModel.uiState.value.selectedVehicleId)
}

/** Recompose le QR du véhicule sélectionné (nouvelle signature et nouvelle date). */
fun refreshCarnetQr(viewModel: CarnetQrViewModel) {
    viewModel.selectVehicle(viewModel.uiState.value.selectedVehicleId)
}

/** Contenu du bouton Réessayer du partage de carnet. */
object CarnetShareSlots {
    val retryLabel: @Composable RowScope.() -> Unit = { Text("Réessayer") }
}
