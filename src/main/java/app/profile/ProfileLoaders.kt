package app.profile

import com.nordedex.congo.data.model.isVisibleInGarage
import android.util.Log
import app.repository.VehicleApi
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Premier chargement : l'utilisateur connecté et ses préférences push. Sans connexion, le
 * chargement se termine sans utilisateur.
 */
internal suspend fun ProfileViewModel.loadInitialProfile() {
    val uid = auth.currentUser?.uid
    if (uid == null) {
        _uiState.update { it.copy(loading = false) }
        return
    }
    try {
        val user = userRepository.getUser(uid)
        _uiState.update {
            it.copy(loading = false, user = user, displayAffiliateCode = user?.affiliateCode ?: it.displayAffiliateCode)
        }
        val prefs = pushPreferencesRepository.syncFromRemote()
        _uiState.update { it.copy(marketingOptOut = prefs.optOutMarketing, operationalOptOut = prefs.optOutOperational) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("ProfileViewModel", "loadInitialProfile failed", e)
        _uiState.update { it.copy(loading = false) }
    }
}

/** Suit le document utilisateur ; un document absent ne vide pas l'utilisateur déjà affiché. */
internal suspend fun ProfileViewModel.collectUser(uid: String) {
    try {
        userRepository.observeUser(uid).collect { user ->
            if (user != null) _uiState.update { it.copy(loading = false, user = user) }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("ProfileViewModel", "observeUser flow ended", e)
    }
}

/** Compte les véhicules visibles (non archivés) que le dépôt de [ProfileViewModel.vehicleSource] donne pour l'utilisateur. */
internal suspend fun ProfileViewModel.collectVehicles(uid: String) {
    try {
        (vehicleSource.target as VehicleApi).observeVehicle(uid).collect { list ->
            val visible = list.count { it.isVisibleInGarage() }
            _retryCountState.value = visible
            _uiState.update { it.copy(vehicleCount = visible) }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("ProfileViewModel", "vehicles flow ended", e)
        _uiState.update { it.copy(vehicleCount = 0) }
    }
}

/**
 * Enregistre les préférences push ; un choix absent garde la valeur affichée. Couper les push
 * désabonne aussi des sujets. Un échec garde l'ancien état et l'annonce.
 */
internal suspend fun ProfileViewModel.updatePushPreferencesInternal(
    uid: String,
    marketingOptOut: Boolean?,
    operationalOptOut: Boolean?,
    pushEnabled: Boolean?,
) {
    val state = _uiState.value
    val marketing = marketingOptOut ?: state.marketingOptOut
    val operational = operationalOptOut ?: state.operationalOptOut
    _uiState.update { it.copy(pushPrefsSaving = true) }
    if (pushEnabled == false) pushPreferencesRepository.unsubscribeTopics()
    val saved = pushPreferencesRepository.savePreferences(marketing, operational, state.preferredLanguage)
    Log.d("ProfileViewModel", "push prefs $uid enregistrées=$saved")
    _uiState.update {
        if (saved) {
            it.copy(pushPrefsSaving = false, marketingOptOut = marketing, operationalOptOut = operational)
        } else {
            it.copy(pushPrefsSaving = false, toastMessage = "Préférences non enregistrées")
        }
    }
}
