/*
 * Hosts the app's single Compose screen and turns each incoming intent into Compose state that the
 * content reads. The intent can carry deep links under two URI schemes, notification extras or a
 * handoff token. onCreate and onNewIntent run the same parsing. Some companion helpers return
 * values directly, while the notification helpers store them in static fields on ScreenComposables
 * and DiagnosticHelpers. The activity then copies those static values into its own state and sets
 * the statics back to null. Hilt component setup is written out by hand: the init block registers
 * listeners, and the component manager is created lazily under a lock.
 */
package com.nordedex.congo

import ads.ScreenComposables
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import app.delegate.ScreenComposables as DelegateScreenComposables
import app.di.ActivityInjector
import app.di.GenericCallback
import app.di.ObdAdapterContent
import app.diagnostic.ui.DiagnosticHelpers
import app.target.Target
import base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import splash.SplashScreenController
import splash31.SplashScreenController31
import state.DelegateStateProvider

@AndroidEntryPoint
class MainActivity : BaseActivity(), GeneratedComponentManagerHolder {
    /**
     * Stays null unless the application implements GeneratedComponentManager, and onDestroy clears
     * it only when it was set.
     */
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Volatile together with componentManagerLock gives double-checked locking in
     * componentManager, so every caller sees one fully built manager.
     */
    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    @JvmField var injected = false

    // Report deep link: nordedex://report?scanId=...
    val scanIdState = mutableStateOf<String?>(null)
    // Scan deep link: nordedex://scan
    val scanRequestedState = mutableStateOf(false)
    // Report deep link: expertdiag://report?data=...
    @JvmField val reportDataState = mutableStateOf<String?>(null)
    // Certificate deep link: expertdiag://certif?reportId=...&token=...
    @JvmField val reportIdState = mutableStateOf<String?>(null)
    /**
     * Set together with reportIdState from the same certif link, and a blank query value becomes
     * null.
     */
    @JvmField val tokenState = mutableStateOf<String?>(null)
    // Mileage update notification: vehicleId
    @JvmField val mileageUpdateState = mutableStateOf<String?>(null)
    // Intervention report notification: vehicleId + interventionId
    @JvmField val vehicleIdState = mutableStateOf<String?>(null)
    @JvmField val interventionIdState = mutableStateOf<String?>(null)
    /**
     * Reassigned on every intent, so an intent without the handoff_token extra sets this back to
     * null.
     */
    @JvmField val handoffTokenState = mutableStateOf<String?>(null)

    /**
     * Runs during construction, so the saved-state provider and both context listeners are
     * registered before onCreate.
     */
    init {
        savedStateRegistry.registerSavedStateProvider("androidx:appcompat", DelegateStateProvider(this))
        addOnContextAvailableListener(ActivityInjector(this, 1))
        injected = false

        addOnContextAvailableListener(ActivityInjector(this, 0))
    }

    /**
     * The first null check skips the lock once the manager exists. The second check inside the
     * lock stops two threads from both creating one.
     */
    override fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Uses Hilt's activity factory for ViewModels and passes it the base factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * This is the only place the base onCreate runs, so onCreate must call it before any state is
     * read or content is set.
     */
    fun performCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder()
            // The holder gets this activity's creation extras only when it reports itself invalid.
            if (savedStateHandleHolder!!.isInvalid) {
                savedStateHandleHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    private fun handleCertificateLink(intent: Intent?) {
        val data = intent?.data
        if (data != null && data.scheme == "expertdiag" && data.host == "certif") {
            reportIdState.value = data.getQueryParameter("reportId")?.takeIf { it.isNotBlank() }
            tokenState.value = data.getQueryParameter("token")?.takeIf { it.isNotBlank() }
        }
    }

    private fun handleReportLink(intent: Intent?) {
        val data = intent?.data
        if (data != null && data.scheme == "expertdiag" && data.host == "report") {
            reportDataState.value = data.getQueryParameter("data")?.takeIf { it.isNotBlank() }
        }
    }

    /**
     * The splash screen is installed before performCreate and before the content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before the activity is created
        val splash: SplashScreenController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreenController31(this)
        } else {
            SplashScreenController(this)
        }
        splash.install()

        // Read and clear the pending locale transition flag
        val localePrefs = getSharedPreferences("nordedex_locale", MODE_PRIVATE)
        // The flag is removed as soon as it is read, so the transition applies to one launch only.
        // hasTransition is then passed to the content.
        val hasTransition = localePrefs.getBoolean("transition_pending", false)
        if (hasTransition) {
            localePrefs.edit().remove("transition_pending").apply()
        }

        splash.setCallback(GenericCallback(0))

        performCreate(savedInstanceState)

        DelegateScreenComposables.createNotificationChannels(this)

        // Both scan states are overwritten for every intent, so an intent that does not match
        // resets them to null and false.
        val scanId = getReportScanId(intent)
        scanIdState.value = scanId
        scanRequestedState.value = isScanDeepLink(intent)
        handleReportLink(intent)

        // Handle notification taps (mileage updates + intervention reports)
        handleMileageUpdate(intent)
        handleInterventionReport(intent)

        // Consume the pending values so they are only applied once
        ScreenComposables.imageLoader?.let {
            vehicleIdState.value = it.vehicleId
            interventionIdState.value = it.interventionId
        }
        ScreenComposables.imageLoader = null
        // Unlike the intervention fields, this state is assigned even when the static is null, so
        // it is reset on every intent.
        mileageUpdateState.value = DiagnosticHelpers.cachedSource
        DiagnosticHelpers.cachedSource = null
        handleCertificateLink(intent)

        handoffTokenState.value = intent?.getStringExtra("handoff_token")?.takeIf { it.isNotBlank() }

        enableEdgeToEdge()
        // These are read from any data URI, whatever its scheme, and are null when the intent has
        // no data or lacks the parameter.
        val vehicleParam = intent?.data?.getQueryParameter("vehicle")
        val oemParam = intent?.data?.getQueryParameter("oem")
        setContent {
            ObdAdapterContent(hasTransition, vehicleParam, oemParam, this@MainActivity, 1)()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    /**
     * setIntent makes later reads of intent return this newest one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        scanIdState.value = getReportScanId(intent)
        scanRequestedState.value = isScanDeepLink(intent)
        handleReportLink(intent)
        handleCertificateLink(intent)

        handleMileageUpdate(intent)
        handleInterventionReport(intent)

        ScreenComposables.imageLoader?.let {
            vehicleIdState.value = it.vehicleId
            interventionIdState.value = it.interventionId
        }
        ScreenComposables.imageLoader = null
        mileageUpdateState.value = DiagnosticHelpers.cachedSource
        DiagnosticHelpers.cachedSource = null
        handoffTokenState.value = intent.getStringExtra("handoff_token")?.takeIf { it.isNotBlank() }
    }

    companion object {
        fun isScanDeepLink(intent: Intent?): Boolean {
            val data = intent?.data ?: return false
            return data.scheme == "nordedex" && data.host == "scan"
        }

        /**
         * Extracts scanId from a report deep link: nordedex://report?scanId=_xxx
         */
        fun getReportScanId(intent: Intent?): String? {
            val data = intent?.data ?: return null
            if (data.scheme != "nordedex" || data.host != "report") return null
            return data.getQueryParameter("scanId")?.takeIf { it.isNotBlank() }
        }

        /**
         * Writes to DiagnosticHelpers.cachedSource instead of returning, so the caller must read
         * and reset that field. For example, vehicleId " 7 " is stored as "7". A type that does
         * not match leaves the field unchanged.
         */
        fun handleMileageUpdate(intent: Intent?) {
            val extras = intent?.extras ?: return
            if (extras.getString("type") != "mileage_update") return
            val vehicleId = extras.getString("vehicleId")?.takeIf { it.isNotBlank() } ?: return
            DiagnosticHelpers.cachedSource = vehicleId.trim().takeIf { it.isNotEmpty() }
        }

        /**
         * vehicleId is required, but interventionId is optional. For example, vehicleId "5" with a
         * blank interventionId stores Target("5", null) in ScreenComposables.imageLoader for the
         * caller to consume.
         */
        fun handleInterventionReport(intent: Intent?) {
            val extras = intent?.extras ?: return
            if (extras.getString("type") != "intervention_report_ready") return
            val vehicleId = extras.getString("vehicleId")?.takeIf { it.isNotBlank() } ?: return
            val interventionId = extras.getString("interventionId")?.takeIf { it.isNotBlank() }
            val source = vehicleId.trim().takeIf { it.isNotEmpty() }
            if (source != null) ScreenComposables.imageLoader =
                Target(source, interventionId?.trim()?.takeIf { it.isNotEmpty() })
        }
    }
}
