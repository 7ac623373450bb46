package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui4.FeatureGateLambda
import u1.erased
import u1.runComposable

/** Composables du profil appelés avec un Composer explicite ([ProfileScreen], comme le relance son [ScreenLambda] ; le verrou des fonctions réservées à un forfait). */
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

    /**
     * Verrou d'une fonction réservée à un forfait : [content] quand elle est ouverte ; sinon
     * [featureDescription], le forfait [planName] qui l'inclut et « Voir les forfaits » ([onSeePlans]).
     */
    @JvmStatic
    fun featureGate(locked: Boolean, planName: String?, featureDescription: String, onSeePlans: Function0<Unit>, subtitle: String?,
                    content: Function2<Any?, Any?, Any>, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(-1263040517)
        runComposable(c) {
            if (!locked) erased<@Composable () -> Unit>(content)() else LockedCard(planName, featureDescription, onSeePlans, subtitle)
        }
        c.endRestartGroup()?.updateScope(erased(FeatureGateLambda(locked, planName, featureDescription, onSeePlans, subtitle, content, changed, 0)))
    }
}
