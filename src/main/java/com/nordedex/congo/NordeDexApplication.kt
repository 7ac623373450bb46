/*
 * Application entry point that sets up Hilt-injected dependencies and tells WorkManager to build
 * workers with the injected factory. onCreate runs a fixed startup sequence: restore the locale,
 * initialise Firebase, install App Check, configure Firestore, then Crashlytics. It then starts
 * loading the app config, schedules purge work and listens for auth changes. If a user is already
 * signed in, it launches FCM token registration in applicationScope, which combines a new job with
 * the default dispatcher. Any exception in this sequence is logged and reported instead of
 * crashing the app.
 */
package com.nordedex.congo

import android.util.Log
import androidx.work.Configuration
import app.buying.ui.AssessmentComposables
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import coroutines.CoroutineLauncher
import dagger.hilt.android.HiltAndroidApp
import app.di.FcmRegisterViewModelSuspend
import app.di.HiltBaseApplication
import dispatchers.AppDispatchers
import javax.inject.Inject
import app.locale.LocaleManager
import app.onboarding.ApplicationAuthStateListener
import app.repository.AppSettingsRepository
import transition.schedulePurgeWork
import app.ui.ViewModelCoroutine
import work.BudgetStats
import kotlinx.coroutines.CoroutineScope
import app.workers.MapWorkerFactory

/**
 * Application principale.
 */
@HiltAndroidApp
class NordeDexApplication : HiltBaseApplication(), BudgetStats {

    /**
     * lateinit: reading it before Hilt injects it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var component: MapWorkerFactory

    /**
     * Its scope is the one the config-loading coroutine is launched in.
     */
    @Inject
    lateinit var appConfigRepository: AppSettingsRepository

    // Scope de l'application : job + dispatcher
    val applicationScope = CoroutineLauncher.createScope(
        AssessmentComposables.plusContext(CoroutineLauncher.createJob(), AppDispatchers.default)
    )

    // WorkManager crée les workers avec la fabrique injectée.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(component).build()

    /** Enregistre le jeton FCM de l'utilisateur qui vient de se connecter. */
    suspend fun syncUserData() = FcmRegisterViewModelSuspend(this, 0).run()

    override fun onCreate() {
        // With Hilt, the injected fields are filled during super.onCreate(), so they can only be
        // used after this call.
        super.onCreate()
        // A failing step skips every later step, but the app keeps running.
        try {
            // Restaurer la locale utilisateur
            LocaleManager.restoreLocale(this)

            // 1. Initialiser Firebase EN PREMIER (avant tout SDK qui l'utilise)
            FirebaseApp.initializeApp(this)

            // 2. Firebase App Check — Play Integrity
            FirebaseAppCheck.getInstance().installAppCheckProviderFactory(
                PlayIntegrityAppCheckProviderFactory.getInstance()
            )

            // 3. Firestore — cache offline permanent
            val settings = FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .setCacheSizeBytes(FirebaseFirestoreSettings.CACHE_SIZE_UNLIMITED)
                .build()
            // Firestore only accepts settings before its first use; setting them later throws
            // IllegalStateException.
            FirebaseFirestore.getInstance().firestoreSettings = settings

            // 4. Crashlytics
            FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
            // Custom keys are attached to every later Crashlytics report.
            FirebaseCrashlytics.getInstance().setCustomKey("appVersion", "2.0.7")
            FirebaseCrashlytics.getInstance().setCustomKey("versionCode", 207)

            // Reading the default app here confirms that initialisation succeeded.
            Log.d("NordeDex", "Firebase initialized: ${FirebaseApp.getInstance().name}")

            // 5. Lancer le chargement de la config de l'application
            CoroutineLauncher.launch(
                appConfigRepository.scope, null, null,
                ViewModelCoroutine(22, appConfigRepository, null) as suspend CoroutineScope.() -> Unit, 3
            )

            // 5b. Planifier le travail de purge
            schedulePurgeWork(this)

            // Écouter les changements d'état d'authentification
            FirebaseAuth.getInstance().addAuthStateListener(ApplicationAuthStateListener(this))
            // Lancement initial si déjà connecté
            if (FirebaseAuth.getInstance().currentUser != null) {
                // Covers a user who is already signed in at startup; the argument 1 differs from
                // the 0 passed by syncUserData.
                CoroutineLauncher.launch(
                    applicationScope, null, null,
                    { FcmRegisterViewModelSuspend(this@NordeDexApplication, 1).run() }, 3
                )
            }
        } catch (e: Exception) {
            // The full stack trace goes to Logcat.
            Log.e("NordeDex_CRASH", "Crash au demarrage (Application onCreate) : ${e.message}", e)
            // Recorded as a non-fatal report, so startup failures still reach Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
