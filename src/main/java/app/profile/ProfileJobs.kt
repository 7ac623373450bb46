package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.nordedex.congo.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Travail de fond de l'écran profil lancé par [ProfileMenuAction] : kind 0 retire le dongle favori
 * du compte [uid].
 */
class ProfileSyncJob(
    private val viewModel: ProfileViewModel,
    private val uid: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.clearDongleProfile(uid)
            else -> throw IllegalStateException("ProfileSyncJob : travail $kind absent")
        }
    }
}

/**
 * Enregistrement du numéro de téléphone saisi ([PhoneActivationAction]) : kind 1 le garde sur le
 * compte et attribue les points, kind 0 s'en sert comme code de parrainage.
 */
class PhoneVerifiedCheck(
    private val viewModel: ProfileViewModel,
    private val uid: String,
    private val phone: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) viewModel.completePhoneVerification(uid, phone) else viewModel.recordPhoneAffiliate(uid, phone)
    }
}

/** Contenus des boutons de la section préférences. */
object ComposableLambdaHelper {
    val dongleButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.profile_change)) }
    val clearButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.profile_clear_dongle)) }
}
