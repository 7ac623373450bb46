package app.critical

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import app.onboarding.AuthViewModel

/** Invitation posée par-dessus la navigation de MainActivity. */
object CriticalSection {

    /**
     * Sur le tableau de bord, un utilisateur (ou invité) sans véhicule visible reçoit dans
     * [snackbarHostState] l'invitation à ajouter son premier véhicule ; son action appelle
     * [onAddVehicle]. Quitter le tableau de bord annule l'effet, et donc le message.
     */
    @Composable
    fun Content(authViewModel: AuthViewModel, snackbarHostState: SnackbarHostState, isDashboard: Boolean, onAddVehicle: () -> Unit) {
        LaunchedEffect(isDashboard) {
            val uid = authViewModel.authRepository.getUserId()
            if (!isDashboard || uid.isBlank() || authViewModel.vehicleApi.fetchVehicle(uid) > 0) return@LaunchedEffect
            val result = snackbarHostState.showSnackbar(
                "Ajoutez votre premier v\u00e9hicule pour lancer un diagnostic.",
                actionLabel = "Ajouter",
                withDismissAction = true,
                duration = SnackbarDuration.Long
            )
            if (result == SnackbarResult.ActionPerformed) onAddVehicle()
        }
    }

    /** Forme à Composer explicite, appelée par la relance de recomposition (DeferredContent). */
    operator fun invoke(authViewModel: AuthViewModel, snackbarHostState: SnackbarHostState, isDashboard: Boolean, onAddVehicle: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content(authViewModel, snackbarHostState, isDashboard, onAddVehicle) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
