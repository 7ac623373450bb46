package app.onboarding

import android.util.Log
import app.repository.UserRepository
import app.storage.NordedexPreferences
import com.nordedex.congo.data.model.UserModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs once the user is authenticated to decide where they land next.
 * Order of checks:
 *  1. no signed-in user             -> READY
 *  2. no vehicles on account        -> PERMISSIONS if permissions were not granted yet
 *                                      (the vehicle-add route is kept as pending), else VEHICLE
 *  3. no preferred city set         -> CITY     (pick a city / date / time)
 *  4. permissions not yet granted   -> PERMISSIONS
 *  5. otherwise                     -> READY    (dashboard)
 * Any failure falls back to READY.
 */
object PostAuthSetup {
  suspend fun resolveAndNavigate(
    onReady: () -> Unit,
    onPermissions: () -> Unit,
    onVehicle: () -> Unit,
    onCity: () -> Unit,
    prefs: NordedexPreferences,
    repo: UserRepository
  ) {
    // The whole decision sits inside the try, so a failure in Firebase, the repository or
    // preferences yields READY, while the callbacks run outside it and their own errors still
    // propagate.
    val step = try {
      val uid = FirebaseAuth.getInstance().currentUser?.uid
      if (uid.isNullOrBlank()) {
        OnboardingStep.READY
      } else {
        // Vehicles are checked before the city, so a user with zero vehicles never reaches the
        // city check.
        val vehicleCount = withContext(Dispatchers.IO) { repo.getVehicleCount(uid) }
        if (vehicleCount == 0) {
          if (!prefs.sharedPreferences.getBoolean("onboarding_permissions_done", false)) {
            // Remember where to go once the permissions are granted
            val route = "vehicles_add"
            val editor = prefs.sharedPreferences.edit()
            if (route.isBlank()) {
              editor.remove("onboarding_pending_route")
            } else {
              editor.putString("onboarding_pending_route", route)
            }
            // apply() writes asynchronously, but the pending route is queued before PERMISSIONS is
            // returned and navigation starts.
            editor.apply()
            OnboardingStep.PERMISSIONS
          } else {
            OnboardingStep.VEHICLE
          }
        } else {
          val preferred: UserModel? = withContext(Dispatchers.IO) { repo.getUser(uid) }
          // A missing user record and a blank city both lead to CITY.
          val city = preferred?.preferredCity
          if (city.isNullOrBlank()) {
            OnboardingStep.CITY
          } else if (!prefs.sharedPreferences.getBoolean("onboarding_permissions_done", false)) {
            OnboardingStep.PERMISSIONS
          } else {
            OnboardingStep.READY
          }
        }
      }
    } catch (e: Throwable) {
      if (e is CancellationException) throw e
      Log.e("NordeDex", "PostAuthSetup resolution failed, fallback to dashboard", e)
      OnboardingStep.READY
    }
    when (step) {
      OnboardingStep.READY -> onReady()
      OnboardingStep.PERMISSIONS -> onPermissions()
      OnboardingStep.VEHICLE -> onVehicle()
      OnboardingStep.CITY -> onCity()
    }
  }
}
