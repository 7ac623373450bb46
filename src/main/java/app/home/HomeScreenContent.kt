package app.home

import androidx.compose.runtime.Composable
import app.helpers.AppHelpers

/**
 * Page d'accueil.
 *
 * @param viewModel ViewModel de la page d'accueil.
 * @param onVehicleClick Action exécutée lorsqu'un véhicule est sélectionné.
 * @param onGoToScan Action exécutée lors du clic sur le bouton "Scanner le véhicule".
 * @param onOpenProfile Action pour ouvrir la fenêtre de profil.
 * @param onGoToMaintenance Action pour ouvrir la page maintenance.
 * @param onRefresh Action pour actualiser les données affichées.
 * @param onLogout Action déclenchée lors de la déconnexion utilisateur.
 * @param onOpenHistory Action pour afficher l’historique des scans.
 * @param onOpenHelp Action pour accéder à la section d’aide ou d’assistance.
 * @param onRetry Action pour relancer la récupération de données en cas d’échec.
 */
@Composable
fun HomeScreenContent(
    viewModel: HomeViewModel,
    onVehicleClick: () -> Unit,
    onGoToScan: () -> Unit,
    onOpenProfile: () -> Unit,
    onGoToMaintenance: () -> Unit,
    onRefresh: () -> Unit,
    onLogout: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenHelp: () -> Unit,
    onRetry: () -> Unit,
) {
    // All rendering goes through AppHelpers.homeScreen, and every callback is passed on unchanged.
    // Named arguments keep each lambda bound to the matching parameter even if the helper reorders
    // its parameters.
    AppHelpers.homeScreen(
        viewModel = viewModel,
        onVehicleClick = onVehicleClick,
        onGoToScan = onGoToScan,
        onOpenProfile = onOpenProfile,
        onGoToMaintenance = onGoToMaintenance,
        onRefresh = onRefresh,
        onLogout = onLogout,
        onOpenHistory = onOpenHistory,
        onOpenHelp = onOpenHelp,
        onRetry = onRetry,
    )
}
