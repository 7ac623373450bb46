package app.profile

import androidx.compose.runtime.Composer
import u1.runComposable

/** [ProfileScreen] appelé avec un Composer explicite, comme le relance son [ScreenLambda]. */
object ProfileComposables {
    @JvmStatic
    fun ProfileScreen(
        viewModel: ProfileViewModel, isAdmin: Boolean, onVehiclesClick: () -> Unit, onReportsHistoryClick: () -> Unit,
        onSettingsClick: () -> Unit, onReportProblemClick: () -> Unit, onMyReportsClick: () -> Unit,
        onAdminClick: () -> Unit, onLogout: () -> Unit, onFavoriteDongleClick: () -> Unit, onUpgradeClick: () -> Unit,
        onHelpClick: () -> Unit, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        ProfileScreen(viewModel, isAdmin, onVehiclesClick, onReportsHistoryClick, onSettingsClick, onReportProblemClick,
            onMyReportsClick, onAdminClick, onLogout, onFavoriteDongleClick, onUpgradeClick, onHelpClick)
    }
}
