/*
 * Holds the application-wide object graph as 86 providers, binding0 to binding85, each made from a
 * ProviderFactory given this component and its index, so the index alone decides which object a
 * binding yields. Named fields re-expose some of these providers under the names other components
 * read. The accessor overrides call get() on a binding and cast the result to the type the caller
 * expects. The companion reaches the local database through binding5 and pulls three data-access
 * objects out of it. The retained and service builders are created anew on each request.
 */
package app.di

import android.app.Service
import app.cache.resume.CloudFunctionsClient
import app.data.dao.CatalogLocalStore
import app.data.dao.TaskHolder
import app.data.dao.VehicleCatalog
import app.data.dao.VehicleLocalDataSource_Impl
import app.inject.InjectProvider
import app.inject.NonNullProvider
import app.maintenance.DtcRepository
import app.repository.FcmRegistrar
import app.repository.InterventionReportRepository
import app.storage.PendingCodeStore
import app.ui5.DiagnosticUiHelpers
import com.nordedex.congo.data.local.NordeDexLocalDatabase
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * Composant de l'application : une liaison par objet partagé, numérotée comme les branches de
 * [ProviderFactory]. Chaque objet est construit au premier `get()` puis gardé pour tout le processus.
 */
class AppComponentImpl(@JvmField val applicationContextModule: ApplicationContextModule) : SingletonComponentBase() {
    /**
     * Each ProviderFactory receives this while the constructor is still running, so anything it
     * reads from the component during its own construction would see null for every field declared
     * further down. Renumbering an index changes what this field yields, while every alias and
     * accessor that reads the field keeps pointing at it.
     */
    @JvmField val binding0: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 0))
    @JvmField val binding1: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 1))
    @JvmField val binding2: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 2))
    @JvmField val binding3: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 3))
    /**
     * binding4 is reached both through the interventionReportRepository alias field and through
     * the accessor of the same name.
     */
    @JvmField val binding4: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 4))
    /**
     * binding5 yields the local database. database() in the companion casts its get() result, and
     * vehicleDao, catalogDao and maintenanceDao all go through it.
     */
    @JvmField val binding5: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 5))
    @JvmField val binding6: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 6))
    @JvmField val binding7: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 7))
    @JvmField val binding8: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 8))
    @JvmField val binding9: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 9))
    @JvmField val binding10: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 10))
    @JvmField val binding11: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 11))
    @JvmField val binding12: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 12))
    @JvmField val binding13: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 13))
    @JvmField val binding14: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 14))
    @JvmField val binding15: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 15))
    @JvmField val binding16: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 16))
    /**
     * binding17 has two alias names below, so readers of either one share this single provider.
     */
    @JvmField val binding17: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 17))
    /**
     * In this class, binding18 has no alias field and is read only by fcmRegistrationRepository().
     */
    @JvmField val binding18: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 18))
    /**
     * binding19 appears twice below: as the pushBridgeClient field, which exposes the provider
     * itself, and through the pushBridgeClient() function, which returns its cast value.
     */
    @JvmField val binding19: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 19))
    @JvmField val binding20: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 20))
    @JvmField val binding21: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 21))
    @JvmField val binding22: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 22))
    /**
     * binding23 is the only binding re-exposed with a narrowed generic type, under the name
     * ragSearchService.
     */
    @JvmField val binding23: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 23))
    @JvmField val binding24: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 24))
    @JvmField val binding25: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 25))
    @JvmField val binding26: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 26))
    @JvmField val binding27: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 27))
    @JvmField val binding28: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 28))
    @JvmField val binding29: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 29))
    @JvmField val binding30: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 30))
    /**
     * binding31 is read both by the vehicleDataService alias and by vehicleDataService(), which
     * casts its value to VehicleCatalog.
     */
    @JvmField val binding31: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 31))
    @JvmField val binding32: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 32))
    @JvmField val binding33: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 33))
    @JvmField val binding34: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 34))
    @JvmField val binding35: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 35))
    @JvmField val binding36: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 36))
    @JvmField val binding37: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 37))
    @JvmField val binding38: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 38))
    @JvmField val binding39: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 39))
    @JvmField val binding40: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 40))
    @JvmField val binding41: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 41))
    @JvmField val binding42: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 42))
    @JvmField val binding43: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 43))
    @JvmField val binding44: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 44))
    @JvmField val binding45: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 45))
    @JvmField val binding46: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 46))
    @JvmField val binding47: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 47))
    @JvmField val binding48: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 48))
    @JvmField val binding49: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 49))
    @JvmField val binding50: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 50))
    @JvmField val binding51: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 51))
    @JvmField val binding52: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 52))
    @JvmField val binding53: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 53))
    @JvmField val binding54: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 54))
    @JvmField val binding55: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 55))
    @JvmField val binding56: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 56))
    @JvmField val binding57: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 57))
    @JvmField val binding58: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 58))
    @JvmField val binding59: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 59))
    @JvmField val binding60: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 60))
    @JvmField val binding61: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 61))
    @JvmField val binding62: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 62))
    @JvmField val binding63: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 63))
    @JvmField val binding64: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 64))
    @JvmField val binding65: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 65))
    @JvmField val binding66: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 66))
    @JvmField val binding67: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 67))
    @JvmField val binding68: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 68))
    @JvmField val binding69: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 69))
    @JvmField val binding70: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 70))
    @JvmField val binding71: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 71))
    @JvmField val binding72: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 72))
    @JvmField val binding73: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 73))
    @JvmField val binding74: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 74))
    @JvmField val binding75: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 75))
    @JvmField val binding76: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 76))
    @JvmField val binding77: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 77))
    @JvmField val binding78: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 78))
    @JvmField val binding79: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 79))
    @JvmField val binding80: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 80))
    @JvmField val binding81: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 81))
    @JvmField val binding82: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 82))
    @JvmField val binding83: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 83))
    @JvmField val binding84: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 84))
    /**
     * The highest index is 85, so ProviderFactory has to answer every index from 0 to 85 that one
     * of these fields passes it.
     */
    @JvmField val binding85: InjectProvider<Any> = NonNullProvider.wrap(ProviderFactory(this, 85))

    // Les mêmes liaisons, sous les noms que lisent les fabriques, les view models et l'application.
    @JvmField val feedbackReminderWorkerFactoryProvider: InjectProvider<Any> = binding0
    /**
     * An alias is the very same provider object as its binding, not a copy. Aliases must stay
     * below the binding fields, because Kotlin initializes properties in declaration order and an
     * alias placed above its binding would read it before it is set.
     */
    @JvmField val firestore: InjectProvider<Any> = binding1
    @JvmField val maintenanceReminderWorkerFactoryProvider: InjectProvider<Any> = binding2
    @JvmField val purgeExpiredReportPdfsWorkerFactoryProvider: InjectProvider<Any> = binding3
    @JvmField val interventionReportRepository: InjectProvider<Any> = binding4
    @JvmField val nordeDexLocalDatabase: InjectProvider<Any> = binding5
    @JvmField val vehicleRepository: InjectProvider<Any> = binding6
    @JvmField val firestoreVehicleRepository: InjectProvider<Any> = binding7
    @JvmField val vehicleRepositoryImpl: InjectProvider<Any> = binding8
    @JvmField val gson: InjectProvider<Any> = binding9
    @JvmField val accessController: InjectProvider<Any> = binding10
    @JvmField val firebaseAuth: InjectProvider<Any> = binding11
    @JvmField val userRepository: InjectProvider<Any> = binding12
    @JvmField val guestSessionPrefs: InjectProvider<Any> = binding13
    @JvmField val httpClient: InjectProvider<Any> = binding14
    @JvmField val scanReminderWorkerFactoryProvider: InjectProvider<Any> = binding15
    @JvmField val welcomeNotificationWorkerFactoryProvider: InjectProvider<Any> = binding16
    @JvmField val appSettingsRepository: InjectProvider<Any> = binding17
    /**
     * Both names point to binding17. Code holding either field calls the same provider.
     */
    @JvmField val appSettingsRepositoryProvider: InjectProvider<Any> = binding17
    /**
     * This field is the provider itself. The function of the same name below calls get() on
     * binding19 and casts the result.
     */
    @JvmField val pushBridgeClient: InjectProvider<Any> = binding19
    @JvmField val pushPreferencesRepository: InjectProvider<Any> = binding20
    @JvmField val pendingActivationCodeStore: InjectProvider<Any> = binding21
    /**
     * The cast only changes the declared type; nothing checks the provided object here. If
     * binding23 yields something other than a DtcRepository, the ClassCastException surfaces where
     * a caller uses the value, not when the component is built.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField val ragSearchService = binding23 as InjectProvider<DtcRepository>
    @JvmField val geminiReportService: InjectProvider<Any> = binding24
    @JvmField val firebaseFunctions: InjectProvider<Any> = binding25
    @JvmField val maintenanceService: InjectProvider<Any> = binding26
    @JvmField val maintenanceRepository: InjectProvider<Any> = binding27
    @JvmField val firestoreMaintenanceRepository: InjectProvider<Any> = binding28
    @JvmField val localMaintenanceRepository: InjectProvider<Any> = binding29
    /**
     * Alias for binding31, the same provider that vehicleDataService() unwraps as a
     * VehicleCatalog.
     */
    @JvmField val vehicleDataService: InjectProvider<Any> = binding31
    @JvmField val authRepositoryProvider: InjectProvider<Any> = binding32
    @JvmField val donglePrefs: InjectProvider<Any> = binding33
    @JvmField val fieldServiceRepository: InjectProvider<Any> = binding34
    @JvmField val obdConnectLogger: InjectProvider<Any> = binding36
    @JvmField val obdConnectFailureStore: InjectProvider<Any> = binding37
    @JvmField val vinDecodeHistoryRepository: InjectProvider<Any> = binding40
    @JvmField val subscriptionRepository: InjectProvider<Any> = binding41
    @JvmField val geminiNanoService: InjectProvider<Any> = binding44
    @JvmField val functionsCloudAiService: InjectProvider<Any> = binding45
    @JvmField val hubRagService: InjectProvider<Any> = binding46
    @JvmField val dtcKnowledgeEnricher: InjectProvider<Any> = binding47
    @JvmField val localKnowledgeService: InjectProvider<Any> = binding48
    @JvmField val scanService: InjectProvider<Any> = binding63
    @JvmField val scanLocalRepository: InjectProvider<Any> = binding64
    /**
     * The last alias, for binding84. Indices without an alias are reached here only through their
     * bindingN field.
     */
    @JvmField val vehicleShareRepository: InjectProvider<Any> = binding84

    /**
     * Calls get() on every invocation and casts the result. If the provider yields any other type,
     * the cast throws ClassCastException.
     */
    override fun fcmRegistrationRepository(): FcmRegistrar = binding18.get() as FcmRegistrar

    override fun pushBridgeClient(): CloudFunctionsClient = binding19.get() as CloudFunctionsClient

    /**
     * Reads binding4 directly, not through the interventionReportRepository alias field. Both
     * refer to one provider, so the result is the same.
     */
    override fun interventionReportRepository(): InterventionReportRepository = binding4.get() as InterventionReportRepository

    /**
     * Unwraps binding21, the same provider exposed as the pendingActivationCodeStore field, cast
     * to PendingCodeStore.
     */
    override fun pendingActivationCodeStore(): PendingCodeStore = binding21.get() as PendingCodeStore

    override fun vehicleDataService(): VehicleCatalog = binding31.get() as VehicleCatalog

    /**
     * Returning an empty set contributes no flag, so the library keeps its default behaviour for
     * fragment getContext.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Each call builds a new TaskHolder from this component and the value 2, so two calls never
     * share builder state.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = TaskHolder(this, 2)

    /**
     * Each call creates a new anonymous builder. service() ignores its argument and returns that
     * same builder, and build() returns a new ViewComponentImpl created without this component or
     * the service.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        override fun service(service: Service): ServiceComponentBuilder = this

        override fun build(): ServiceComponent = ViewComponentImpl()
    }

    companion object {
        /**
         * Calls get() on binding5 and casts the result to NordeDexLocalDatabase. Each DAO helper
         * below calls this, so each goes back to the provider.
         */
        private fun database(component: AppComponentImpl) = component.nordeDexLocalDatabase.get() as NordeDexLocalDatabase

        /**
         * The database's vehicleDataSource passes through ensureNotNull and is then cast to the
         * concrete VehicleLocalDataSource_Impl, so any other implementation would fail that cast.
         */
        @JvmStatic
        fun vehicleDao(component: AppComponentImpl): VehicleLocalDataSource_Impl =
            DiagnosticUiHelpers.ensureNotNull(database(component).vehicleDataSource) as VehicleLocalDataSource_Impl

        /**
         * Needs no cast: ensureNotNull already returns the catalogStore as a CatalogLocalStore.
         */
        @JvmStatic
        fun catalogDao(component: AppComponentImpl): CatalogLocalStore =
            DiagnosticUiHelpers.ensureNotNull(database(component).catalogStore)

        /**
         * Returns the database's taskHolder, which has the same TaskHolder type that
         * retainedComponentBuilder() constructs.
         */
        @JvmStatic
        fun maintenanceDao(component: AppComponentImpl): TaskHolder =
            DiagnosticUiHelpers.ensureNotNull(database(component).taskHolder)
    }
}
