package upsell

import androidx.compose.runtime.Composer
import app.dtc.DeviceProfile
import app.helpers.AppHelpers
import u1.runComposable

/** Bannières d'offre appelées avec un Composer explicite. */
object UpsellComposables {
    /** L'offre d'adaptateur pour le profil d'adaptateur détecté : la carte [AppHelpers.AdapterUpgradeCard]. */
    @JvmStatic
    fun upsellBanner(profile: DeviceProfile, composer: Composer, changed: Int) =
        runComposable(composer) { AppHelpers.AdapterUpgradeCard(profile) }
}
