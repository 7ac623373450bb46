/*
 * Exposes eight dashboard figures as StateFlow properties, each built by handing
 * DashboardStatsLambda this view model, null and a distinct integer from 0 to 7, then sharing that
 * flow in viewModelScope. Sharing starts with the first subscriber and stops five seconds after
 * the last one leaves, so a short gap such as a rotation keeps the upstream running. logout only
 * delegates to the auth repository.
 */
package admin.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AppSettingsRepository
import app.repository.AuthRepository
import app.repository.PushPreferences
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class SettingsViewModel(
    private val db: FirebaseFirestore,
    private val appConfigRepository: AppSettingsRepository,
    private val authRepository: AuthRepository,
    private val pushPreferencesRepository: PushPreferences
) : ViewModel() {

    // Each value falls back to its initial value when the source flow fails.
    val activeUsers: StateFlow<Int> = flow<Int>(DashboardStatsLambda(this, null, 0))
        .catch { emit(0) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            0
        )

    /**
     * Once catch emits its fallback, the upstream completes and this StateFlow keeps that value
     * until sharing stops and a later subscriber restarts the flow.
     */
    val scansToday: StateFlow<Int> = flow<Int>(DashboardStatsLambda(this, null, 4))
        .catch { emit(0) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            0
        )

    val aiReports: StateFlow<Int> = flow<Int>(DashboardStatsLambda(this, null, 5))
        .catch { emit(0) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            0
        )

    /**
     * The fallback and the initial value are separate VehicleLiveStats instances. StateFlow compares by
     * equals, which decides whether collectors see the fallback as a new value.
     */
    val vehicleStats: StateFlow<VehicleLiveStats> = flow<VehicleLiveStats>(DashboardStatsLambda(this, null, 7))
        .catch { emit(VehicleLiveStats()) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            VehicleLiveStats()
        )

    /**
     * Revenue figures are typed Long, so the fallback and the initial value must be the literal
     * 0L; a plain 0 would not type-check.
     */
    val revenueTotal: StateFlow<Long> = flow<Long>(DashboardStatsLambda(this, null, 6))
        .catch { emit(0L) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            0L
        )

    val revenueMonth: StateFlow<Long> = flow<Long>(DashboardStatsLambda(this, null, 3))
        .catch { emit(0L) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            0L
        )

    /**
     * Until the upstream emits, collectors see false, the same value they see after a failure.
     */
    val comptaEnabled: StateFlow<Boolean> = flow<Boolean>(DashboardStatsLambda(this, null, 2))
        .catch { emit(false) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            false
        )

    val comptaCount: StateFlow<Int> = flow<Int>(DashboardStatsLambda(this, null, 1))
        .catch { emit(0) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            0
        )

    /** Déconnecte le compte courant. */
    suspend fun logout() {
        // logout is a suspend function, so callers need a coroutine; the dashboard flows are not
        // reset here.
        authRepository.signOut()
    }
}
