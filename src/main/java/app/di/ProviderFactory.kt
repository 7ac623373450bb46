/*
 * Builds the objects the application's dependency graph hands out, picking one branch of a single
 * when by the integer index fixed when each ProviderFactory is created. Some branches return
 * Firebase SDK instances or call plain constructors. Many others fetch their dependencies from
 * provider fields or static helpers on AppComponentImpl, cast each result to the type the
 * constructor expects, and pass it in by parameter name. A branch never calls back into this
 * factory for another index, so shared dependencies always come through the component.
 */
package app.di

import android.util.Log
import app.ai.AiRouter
import app.ai.DtcKnowledgeEnricher
import app.ai.FunctionsCloudAiService
import app.ai.GeminiNanoService
import app.ai.HubRagService
import app.ai.LocalKnowledgeService
import app.cache.resume.CloudFunctionsClient
import app.context.AppContextHolder
import app.data.dao.MigrationList
import app.data.dao.VehicleCatalog
import app.dtc.VehicleProfileRepository
import app.funnel.FunnelTracker
import app.inject.InjectProvider
import app.inject.NonNullProvider
import app.maintenance.PdfService
import app.maintenance.DtcRepository
import app.maintenance.GeminiReportService
import app.maintenance.MaintenanceScheduler
import app.maintenance.ObdConnection
import app.maintenance.ObdConnectLogger
import app.maintenance.ProspectionRequester
import app.maintenance.StatusHolder
import app.obd.coroutines.AppLogger
import app.repository.AccessController
import app.repository.AnnotationRepository
import app.repository.AppSettingsRepository
import app.repository.AuthRepository
import app.repository.ChatQuotaRepository
import app.repository.CreditRequestRepository
import app.repository.DemoDataSeeder
import app.repository.DemoSeedRepository
import app.repository.DisputeRepository
import app.repository.DtcClearRepository
import app.repository.FcmRegistrar
import app.repository.FieldServiceRepository
import app.repository.FirestoreHelper
import app.repository.FirestoreHolder
import app.repository.FirestoreHolder2
import app.repository.FirestoreMaintenanceRepository
import app.repository.FirestoreProvider
import app.repository.FirestoreScanRepository
import app.repository.FirestoreVehicleRepository
import app.repository.GuestCloudMigrator
import app.repository.HelpResourceRepository
import app.repository.InterventionReportRepository
import app.repository.LicenseRemote
import app.repository.LocalMaintenanceRepository
import app.repository.MaintenanceCatalog
import app.repository.MaintenanceProposalSubmitter
import app.repository.MaintenanceRepository
import app.repository.ObdDeviceReporter
import app.repository.OilSpecRepository
import app.repository.PlanCatalogRepository
import app.repository.PushPreferences
import app.repository.ScanFeedbackRemote
import app.repository.ScanLocalRepository
import app.repository.ScanService
import app.repository.ServiceRequestRepository
import app.repository.StorageRouter
import app.repository.StorageRouter2
import app.repository.StorageRouter3
import app.repository.SubscriptionRepository
import app.repository.UserRepository
import app.repository.VehicleLookupService
import app.repository.VehicleApi as VehicleRepository
import app.repository.VehicleRepositoryImpl
import app.repository.VehicleShareRepository
import app.repository.VinDecodeService
import app.storage.ActiveVehiclePrefs
import app.storage.BuyingAssessmentRepository
import app.storage.CarnetPrefs
import app.storage.ChatHistoryStore
import app.storage.DonglePrefs
import app.storage.FeatureIntroPrefs
import app.storage.GuestSessionPrefs
import app.storage.HomeFirstActionPrefs
import app.storage.ObdConnectFailureStore
import app.storage.ObdPreferences
import app.storage.PendingCodeStore
import app.storage.VinDecodeHistoryRepository
import app.ui5.DiagnosticUiHelpers
import app.vin3.VinWmiRepository
import com.nordedex.congo.data.local.NordeDexLocalDatabase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.room.Room
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import okhttp3.OkHttpClient as HttpClient
import java.lang.reflect.Type
import java.util.Objects
import java.util.concurrent.TimeUnit

/** Factory that creates instances for a specific InjectProvider binding. */
class ProviderFactory(@JvmField val component: AppComponentImpl, @JvmField val index: Int) : InjectProvider<Any> {
    /**
     * Constructor branches build a new object on each call, because get() keeps no cache of its
     * own. Whether a binding behaves as a singleton therefore depends on how the component wraps
     * this provider. Branches 1, 11 and 25 instead return the Firebase SDK's shared instances. Any
     * index without a branch falls through to the AssertionError at the end, which carries the bad
     * index so a wiring mistake shows which binding asked.
     */
    override fun get(): Any {
        val component = component
        return when (index) {
            // Passes this factory itself together with a selector. The selector is 0 here and 1 at
            // index 3, and it is the only difference between those two branches.
            0 -> MiscWorkerProvider(this, 0)
            1 -> FirebaseFirestore.getInstance()
            // ReminderWorkerProvider receives neither the component nor this factory, only a
            // selector: 0 here, 1 at index 15 and 2 at index 16.
            2 -> ReminderWorkerProvider(0)
            3 -> MiscWorkerProvider(this, 1)
            4 -> {
                // Hilt's generated accessor returns the application Context held by the module, so
                // objects built with it are not tied to any single Activity's lifetime. Every
                // later branch that needs a Context obtains it the same way.
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // The intervention DAO is read from the component's NordeDexLocalDatabase
                // instance, so it uses the same Room database as every other DAO obtained through
                // the component.
                val _nordeDexLocalDatabase = component.nordeDexLocalDatabase.get() as NordeDexLocalDatabase
                val _interventionDao = _nordeDexLocalDatabase.interventionDao
                DiagnosticUiHelpers.ensureNotNull(_interventionDao)
                // VehicleRepository is an import alias for app.repository.VehicleApi, so this cast
                // checks only that interface. A binding wired to an object that does not implement
                // it fails here with ClassCastException, before the repository is built.
                val _vehicleRepository = component.vehicleRepository.get() as VehicleRepository
                val _httpClient = component.httpClient.get() as HttpClient
                InterventionReportRepository(context = _context, reportStore = _interventionDao, vehicleRepository = _vehicleRepository, http = _httpClient)
            }
            5 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // Nothing is opened yet: Room creates or opens nordedex-local.db on first real
                // use. A schema or migration problem therefore surfaces at the first query, not
                // while this branch runs.
                val builder = Room.databaseBuilder(_context, NordeDexLocalDatabase::class.java, "nordedex-local.db")
                // Registers every migration in MigrationList.MIGRATIONS. No destructive fallback
                // is configured here, so if a device's stored schema version has no migration path
                // to the current one, Room throws when it first opens the file.
                builder.addMigrations(*MigrationList.MIGRATIONS)
                builder.build()
            }
            6 -> {
                // The cloud side arrives as the VehicleApi alias while the local side stays the
                // concrete VehicleRepositoryImpl. StorageRouter takes both, plus AccessController
                // as its storage mode. Maintenance at index 27 and scans at index 62 use the same
                // three-part shape.
                val _vehicleRepository = component.firestoreVehicleRepository.get() as VehicleRepository
                val _vehicleRepositoryImpl = component.vehicleRepositoryImpl.get() as VehicleRepositoryImpl
                val _accessController = component.accessController.get() as AccessController
                StorageRouter(cloud = _vehicleRepository, local = _vehicleRepositoryImpl, storageMode = _accessController)
            }
            7 -> FirestoreVehicleRepository()
            8 -> {
                // The DAO comes from a static helper on AppComponentImpl rather than from a
                // provider field. The maintenance and catalog DAOs used further down are obtained
                // the same way.
                val _vehicleDao = AppComponentImpl.vehicleDao(component)
                val _gson = component.gson.get() as Gson
                VehicleRepositoryImpl(source = _vehicleDao, gson = _gson)
            }
            // Gson with default settings. Most branches reach it through component.gson, while the
            // catalogue loader at index 31 constructs its own instance instead.
            9 -> Gson()
            10 -> {
                val _firebaseAuth = component.firebaseAuth.get() as FirebaseAuth
                val _userRepository = component.userRepository.get() as UserRepository
                val _guestSessionPrefs = component.guestSessionPrefs.get() as GuestSessionPrefs
                // AccessController combines the Firebase auth state, the user repository and the
                // guest-session preferences. All three StorageRouter branches take it as
                // storageMode, so a failure to build it blocks vehicle, maintenance and scan
                // storage alike.
                AccessController(auth = _firebaseAuth, userRepository = _userRepository, guestSession = _guestSessionPrefs)
            }
            11 -> FirebaseAuth.getInstance()
            12 -> UserRepository()
            13 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                GuestSessionPrefs(context = _context)
            }
            14 -> {
                val _builder = HttpClient.Builder()
                val unit = TimeUnit.SECONDS
                // Connect and read timeouts are each 30 seconds. Write and whole-call timeouts are
                // not set, so they keep OkHttp's defaults.
                _builder.connectTimeout(30L, unit)
                _builder.readTimeout(30L, unit)
                _builder.build()
            }
            15 -> ReminderWorkerProvider(1)
            16 -> ReminderWorkerProvider(2)
            17 -> {
                val _firebaseFirestore = component.firestore.get() as FirebaseFirestore
                AppSettingsRepository(firestore = _firebaseFirestore)
            }
            18 -> {
                val _cloudFunctionsClient = component.pushBridgeClient.get() as CloudFunctionsClient
                val _userRepository = component.userRepository.get() as UserRepository
                val _pushPreferencesRepository = component.pushPreferencesRepository.get() as PushPreferences
                // FcmRegistrar, PushPreferences at index 20 and DisputeRepository at index 72 all
                // receive whatever component.pushBridgeClient yields, cast to
                // CloudFunctionsClient.
                FcmRegistrar(pushBridge = _cloudFunctionsClient, userRepository = _userRepository, pushPreferencesRepository = _pushPreferencesRepository)
            }
            19 -> {
                val _gson = component.gson.get() as Gson
                // CloudFunctionsClient is built from the shared Gson binding alone and receives no
                // Firebase instance here.
                CloudFunctionsClient(gson = _gson)
            }
            20 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val _cloudFunctionsClient = component.pushBridgeClient.get() as CloudFunctionsClient
                PushPreferences(context = _context, pushBridge = _cloudFunctionsClient)
            }
            21 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                PendingCodeStore(context = _context)
            }
            22 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                FeatureIntroPrefs(context = _context)
            }
            23 -> {
                val _geminiReportService = component.geminiReportService.get() as GeminiReportService
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                DtcRepository()
            }
            24 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val _firebaseFirestore = component.firestore.get() as FirebaseFirestore
                val _firebaseFunctions = component.firebaseFunctions.get() as FirebaseFunctions
                // Wraps the provider itself rather than calling get(), so the RAG search service
                // is not built while GeminiReportService is being constructed.
                // Objects.requireNonNull throws NullPointerException right here if the component
                // field is null.
                val _ragSearchService = NonNullProvider(Objects.requireNonNull(component.ragSearchService))
                val _appSettingsRepository = component.appSettingsRepository.get() as AppSettingsRepository
                // AppSettingsRepository is handed over under the parameter name
                // appConfigRepository. CreditRequestRepository at index 75 takes the same binding
                // under the same name.
                GeminiReportService(context = _context, firestore = _firebaseFirestore, functions = _firebaseFunctions, ragServiceLazy = _ragSearchService, appConfigRepository = _appSettingsRepository)
            }
            // Cloud Functions calls made through this instance go to the us-central1 region, so a
            // callable deployed in another region is not reached through it. Every
            // component.firebaseFunctions consumer shares whatever this binding yields.
            25 -> FirebaseFunctions.getInstance("us-central1")
            26 -> {
                val _maintenanceRepository = component.maintenanceRepository.get() as MaintenanceRepository
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                MaintenanceScheduler(repository = _maintenanceRepository, context = _context)
            }
            27 -> {
                // The cloud maintenance store is cast to the MaintenanceRepository interface while
                // the local store stays concrete. Both go to StorageRouter2 alongside
                // AccessController.
                val _firestoreMaintenanceRepository = component.firestoreMaintenanceRepository.get() as MaintenanceRepository
                val _localMaintenanceRepository = component.localMaintenanceRepository.get() as LocalMaintenanceRepository
                val _accessController = component.accessController.get() as AccessController
                StorageRouter2(cloud = _firestoreMaintenanceRepository, local = _localMaintenanceRepository, storageMode = _accessController)
            }
            28 -> FirestoreMaintenanceRepository()
            29 -> {
                val _maintenanceDao = AppComponentImpl.maintenanceDao(component)
                val _gson = component.gson.get() as Gson
                val _vehicleRepositoryImpl = component.vehicleRepositoryImpl.get() as VehicleRepositoryImpl
                // The local maintenance store receives the concrete local vehicle store in
                // addition to its own DAO and Gson, so building it also requires the vehicle
                // binding.
                LocalMaintenanceRepository(database = _maintenanceDao, gson = _gson, vehicles = _vehicleRepositoryImpl)
            }
            30 -> {
                val _firestoreHelper = FirestoreHelper()
                FirebaseFirestore.getInstance()
                _firestoreHelper
            }
            31 -> {
                VehicleCatalog.BRANDS
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val _vehicleCatalog = VehicleCatalog()
                // Assigned before the try so that the catalogue holds an empty map, not an unset
                // value, even if opening the asset throws on the very first step.
                _vehicleCatalog.catalog = emptyMap()
                // Loads the bundled vehicle catalogue; any failure leaves it empty.
                try {
                    // Reads the whole asset as UTF-8 text. The use block closes the reader whether
                    // readText succeeds or throws.
                    val json = _context.assets.open("vehicles_db.json").bufferedReader(Charsets.UTF_8).use { it.readText() }
                    // The TypeToken carries the full generic type past erasure; a plain Map class
                    // would lose it. Brands map to models, and models to their years as Int.
                    val type: Type = object : TypeToken<Map<String, Map<String, List<Int>>>>() {}.type
                    // Gson returns null for an empty document instead of throwing, hence the
                    // nullable type and the elvis fallback below. For {"A": {"B": [2010, 2011]}}
                    // the map holds one brand with one model and two years, and the log line
                    // prints brands=1.
                    val map: Map<String, Map<String, List<Int>>>? = Gson().fromJson(json, type)
                    _vehicleCatalog.catalog = map ?: emptyMap()
                    Log.d("VehicleData", "brands=" + _vehicleCatalog.catalog.size)
                    // An empty result is logged as an error but not thrown, so callers still
                    // receive a usable, empty catalogue.
                    if (_vehicleCatalog.catalog.isEmpty()) {
                        Log.e("VehicleData", "Catalogue v\u00e9hicules vide apr\u00e8s parse (vehicles_db.json)")
                    }
                } catch (e: Exception) {
                    // Covers a missing asset and malformed JSON alike, including a year that
                    // cannot be read as Int, such as 2010.5. Each case ends with an empty
                    // catalogue and a logged stack trace.
                    _vehicleCatalog.catalog = emptyMap()
                    Log.e("VehicleData", "Failed to load vehicles_db.json", e)
                }
                _vehicleCatalog
            }
            32 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val _userRepository = component.userRepository.get() as UserRepository
                val _donglePrefs = component.donglePrefs.get() as DonglePrefs
                val _fieldServiceRepository = component.fieldServiceRepository.get() as FieldServiceRepository
                val _guestSessionPrefs = component.guestSessionPrefs.get() as GuestSessionPrefs
                // AuthRepository reads GuestSessionPrefs through the same component field that
                // AccessController uses at index 10. It also depends on the dongle preferences and
                // the field-service repository.
                AuthRepository(context = _context, userRepository = _userRepository, donglePreferences = _donglePrefs, fieldServicesRepository = _fieldServiceRepository, guestSession = _guestSessionPrefs)
            }
            33 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                DonglePrefs(context = _context)
            }
            34 -> FieldServiceRepository()
            35 -> {
                ObdConnection.Companion
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val _obdConnectLogger = component.obdConnectLogger.get() as ObdConnectLogger
                val _obdConnectFailureStore = component.obdConnectFailureStore.get() as ObdConnectFailureStore
                // ObdConnection receives the ObdConnectLogger and ObdConnectFailureStore through
                // component fields, so both must resolve before a connection object can exist.
                ObdConnection(context = _context, logger = _obdConnectLogger, failureStore = _obdConnectFailureStore)
            }
            36 -> {
                val _firebaseAuth = component.firebaseAuth.get() as FirebaseAuth
                val _firebaseFirestore = component.firestore.get() as FirebaseFirestore
                ObdConnectLogger(auth = _firebaseAuth, firestore = _firebaseFirestore)
            }
            37 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ObdConnectFailureStore(context = _context)
            }
            38 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                VinWmiRepository(context = _context)
            }
            39 -> {
                val _vinDecodeHistoryRepository = component.vinDecodeHistoryRepository.get() as VinDecodeHistoryRepository
                // VinDecodeService receives only the decode history store. The WMI repository at
                // index 38 is a separate binding and is not passed to it.
                VinDecodeService(historyStore = _vinDecodeHistoryRepository)
            }
            40 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                VinDecodeHistoryRepository(context = _context)
            }
            41 -> {
                val _firebaseFirestore = component.firestore.get() as FirebaseFirestore
                val _firebaseAuth = component.firebaseAuth.get() as FirebaseAuth
                val _firebaseFunctions = component.firebaseFunctions.get() as FirebaseFunctions
                // Arguments are passed by name, so the order in which Firestore, auth and
                // Functions are fetched above does not need to match the constructor's parameter
                // order.
                SubscriptionRepository(auth = _firebaseAuth, firestore = _firebaseFirestore, functions = _firebaseFunctions)
            }
            42 -> PlanCatalogRepository()
            43 -> {
                val _geminiNanoService = component.geminiNanoService.get() as GeminiNanoService
                val _functionsCloudAiService = component.functionsCloudAiService.get() as FunctionsCloudAiService
                val _dtcKnowledgeEnricher = component.dtcKnowledgeEnricher.get() as DtcKnowledgeEnricher
                val _localKnowledgeService = component.localKnowledgeService.get() as LocalKnowledgeService
                // DtcKnowledgeEnricher fills the localCacheService parameter and
                // LocalKnowledgeService fills knowledgeBaseService. The named arguments fix that
                // pairing, so swapping the variables here would change which service plays which
                // role.
                AiRouter(geminiNanoService = _geminiNanoService, functionsCloudAiService = _functionsCloudAiService, localCacheService = _dtcKnowledgeEnricher, knowledgeBaseService = _localKnowledgeService)
            }
            44 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                GeminiNanoService(context = _context)
            }
            45 -> {
                val _firebaseFunctions = component.firebaseFunctions.get() as FirebaseFunctions
                val _gson = component.gson.get() as Gson
                val _hubRagService = component.hubRagService.get() as HubRagService
                // FunctionsCloudAiService and HubRagService both receive
                // component.firebaseFunctions and therefore share its region. The cloud AI service
                // also takes HubRagService itself as a dependency.
                FunctionsCloudAiService(functions = _firebaseFunctions, gson = _gson, hubRagService = _hubRagService)
            }
            46 -> {
                val _firebaseFunctions = component.firebaseFunctions.get() as FirebaseFunctions
                HubRagService(functions = _firebaseFunctions)
            }
            47 -> {
                val _firebaseFirestore = component.firestore.get() as FirebaseFirestore
                DtcKnowledgeEnricher(firestore = _firebaseFirestore)
            }
            48 -> {
                val _firebaseFirestore = component.firestore.get() as FirebaseFirestore
                LocalKnowledgeService(firestore = _firebaseFirestore)
            }
            49 -> MaintenanceCatalog()
            50 -> DemoSeedRepository()
            51 -> {
                val _vehicleDao = AppComponentImpl.vehicleDao(component)
                val _catalogDao = AppComponentImpl.catalogDao(component)
                val _maintenanceDao = AppComponentImpl.maintenanceDao(component)
                val _gson = component.gson.get() as Gson
                // The seeder here and the migrator at index 52 take the same three DAOs plus Gson.
                // The catalog DAO is passed under the names scanDao and scanSource, exactly as
                // written.
                DemoDataSeeder(vehicleRepository = _vehicleDao, scanDao = _catalogDao, maintenanceDao = _maintenanceDao, gson = _gson)
            }
            52 -> {
                val _vehicleDao = AppComponentImpl.vehicleDao(component)
                val _catalogDao = AppComponentImpl.catalogDao(component)
                val _maintenanceDao = AppComponentImpl.maintenanceDao(component)
                val _gson = component.gson.get() as Gson
                GuestCloudMigrator(guestVehicleSource = _vehicleDao, scanSource = _catalogDao, maintenanceSource = _maintenanceDao, gson = _gson)
            }
            53 -> FunnelTracker()
            54 -> PdfService()
            55 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                BuyingAssessmentRepository(context = _context)
            }
            56 -> {
                val _firebaseFunctions = component.firebaseFunctions.get() as FirebaseFunctions
                val _firebaseAuth = component.firebaseAuth.get() as FirebaseAuth
                ChatQuotaRepository(auth = _firebaseAuth, functions = _firebaseFunctions)
            }
            57 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ChatHistoryStore(context = _context)
            }
            58 -> {
                val _firebaseFirestore = component.firestore.get() as FirebaseFirestore
                val _firebaseAuth = component.firebaseAuth.get() as FirebaseAuth
                DtcClearRepository(auth = _firebaseAuth, firestore = _firebaseFirestore)
            }
            59 -> StatusHolder()
            60 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                HelpResourceRepository(context = _context)
            }
            61 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                HomeFirstActionPrefs(context = _context)
            }
            62 -> {
                val _scanService = component.scanService.get() as ScanService
                val _scanLocalRepository = component.scanLocalRepository.get() as ScanLocalRepository
                val _accessController = component.accessController.get() as AccessController
                // Scan storage follows the same router shape. cloudStore comes from
                // component.scanService, localStore from the DAO-backed ScanLocalRepository, and
                // AccessController is passed as storageMode.
                StorageRouter3(cloudStore = _scanService, localStore = _scanLocalRepository, storageMode = _accessController)
            }
            63 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                FirestoreScanRepository(context = _context)
            }
            64 -> {
                val _catalogDao = AppComponentImpl.catalogDao(component)
                val _gson = component.gson.get() as Gson
                ScanLocalRepository(dbHolder = _catalogDao, gson = _gson)
            }
            65 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                CarnetPrefs(context = _context)
            }
            66 -> {
                val _firebaseFunctions = component.firebaseFunctions.get() as FirebaseFunctions
                LicenseRemote(functions = _firebaseFunctions)
            }
            67 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                AppLogger(context = _context)
            }
            68 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ObdPreferences(context = _context)
            }
            69 -> ObdDeviceReporter()
            70 -> OilSpecRepository()
            71 -> MaintenanceProposalSubmitter()
            72 -> {
                val _cloudFunctionsClient = component.pushBridgeClient.get() as CloudFunctionsClient
                val _userRepository = component.userRepository.get() as UserRepository
                DisputeRepository(bridge = _cloudFunctionsClient, userRepository = _userRepository)
            }
            73 -> ServiceRequestRepository()
            74 -> FirestoreProvider()
            75 -> {
                val _firebaseFirestore = component.firestore.get() as FirebaseFirestore
                val _firebaseAuth = component.firebaseAuth.get() as FirebaseAuth
                val _appSettingsRepository = component.appSettingsRepository.get() as AppSettingsRepository
                // CreditRequestRepository combines Firestore, auth and AppSettingsRepository, and
                // it takes the same settings binding as GeminiReportService at index 24.
                CreditRequestRepository(firestore = _firebaseFirestore, auth = _firebaseAuth, appConfigRepository = _appSettingsRepository)
            }
            76 -> {
                val _firebaseFirestore = component.firestore.get() as FirebaseFirestore
                val _firebaseFunctions = component.firebaseFunctions.get() as FirebaseFunctions
                ScanFeedbackRemote(firestore = _firebaseFirestore, functions = _firebaseFunctions)
            }
            77 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                VehicleProfileRepository(appContext = _context)
            }
            78 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                AppContextHolder(context = _context)
            }
            79 -> {
                val _context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ActiveVehiclePrefs(context = _context)
            }
            80 -> FirestoreHolder()
            81 -> FirestoreHolder2()
            82 -> {
                val _firebaseAuth = component.firebaseAuth.get() as FirebaseAuth
                val _firebaseFunctions = component.firebaseFunctions.get() as FirebaseFunctions
                ProspectionRequester(auth = _firebaseAuth, functions = _firebaseFunctions)
            }
            83 -> {
                val _firebaseFirestore = component.firestore.get() as FirebaseFirestore
                val _firebaseFunctions = component.firebaseFunctions.get() as FirebaseFunctions
                val _firebaseAuth = component.firebaseAuth.get() as FirebaseAuth
                // AnnotationRepository takes all three Firebase bindings: Firestore, Functions and
                // auth, each cast from its component field.
                AnnotationRepository(firestore = _firebaseFirestore, functions = _firebaseFunctions, auth = _firebaseAuth)
            }
            84 -> VehicleShareRepository()
            85 -> {
                val _firebaseFunctions = component.firebaseFunctions.get() as FirebaseFunctions
                // VehicleLookupService depends only on Cloud Functions, so its calls go through
                // the region set at index 25 if component.firebaseFunctions resolves to that
                // binding.
                VehicleLookupService(functions = _firebaseFunctions)
            }
            else -> throw AssertionError(index)
        }
    }
}
