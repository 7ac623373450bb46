/*
 * Builds one object, chosen by an integer id, each time it is asked. get() switches on switchId
 * and calls that id's constructor, taking each argument from a provider field on
 * singletonComponent and casting the result to the parameter type. A few ids also use
 * activityRetainedComponent: either its savedStateHandle, or providers on its inner component
 * whose results are wrapped in a freshly built ImageAdapter, ReminderDialogState or
 * common.AppScope. Every matched branch runs a constructor, so each get() returns a new instance,
 * while the providers decide whether dependencies are shared. The id is fixed when the instance is
 * built, and any id outside 0 to 43 ends in AssertionError.
 */
package app.di

import admin.config.GarageViewModel
import admin.ui.SettingsViewModel
import app.admin.AdminConfigViewModel
import app.ai.AiRouter
import app.activation.PhoneVerificationViewModel
import app.buying.BuyingAssessmentViewModel
import app.cache.resume.CloudFunctionsClient
import app.camera.ImageAdapter
import app.carnet.CarnetQrViewModel
import app.catalog.ui.ProspectViewModel
import app.certification.CertificationViewModel
import app.certification.CertificationViewModel2
import app.chat.ChatViewModel
import app.context.AppContextHolder
import app.data.dao.VehicleCatalog
import app.dtc.VehicleProfileRepository
import app.funnel.FunnelTracker
import app.help.HelpViewModel
import app.handoff.LoginViewModel
import app.login.ReportViewModel
import app.maintenance.PdfService
import app.maintenance.DtcRepository
import app.maintenance.GeminiReportService
import app.maintenance.MaintenanceScheduler
import app.maintenance.ObdConnection
import app.maintenance.ObdConnectLogger
import app.maintenance.ProspectionRequester
import app.maintenance.StatusHolder
import app.maintenance.catalog.MaintenanceCatalogViewModel
import okhttp3.OkHttpClient as HttpClient
import app.obd.coroutines.AppLogger
import app.obd.coroutines.ScanViewModel
import app.onboarding.AuthViewModel
import app.onboarding.SponsorViewModel
import app.pricing.QuoteViewModel
import app.profile.ProfileViewModel
import app.repair.RepairReportViewModel
import app.repository.AnnotationRepository
import app.repository.AppSettingsRepository
import app.repository.AuthRepository
import app.repository.CreditRequestRepository
import app.repository.DemoDataSeeder
import app.repository.DemoSeedRepository
import app.repository.DisputeRepository
import app.repository.DtcClearRepository
import app.repository.FieldServiceRepository
import app.repository.FirestoreHolder
import app.repository.FirestoreHolder2
import app.repository.FirestoreProvider
import app.repository.GuestCloudMigrator
import app.repository.HelpResourceRepository
import app.repository.InterventionReportRepository
import app.repository.LicenseRemote
import app.repository.MaintenanceCatalog
import app.repository.MaintenanceProposalSubmitter
import app.repository.MaintenanceRepository
import app.repository.ObdDeviceReporter
import app.repository.OilSpecRepository
import app.repository.PlanCatalogRepository
import app.repository.PushPreferences
import app.repository.ScanFeedbackRemote
import app.repository.ScanService
import app.repository.ServiceRequestRepository
import app.repository.SubscriptionRepository
import app.repository.UserRepository
import app.repository.VehicleApi
import app.repository.VehicleLookupService
import app.repository.VehicleShareRepository
import app.repository.VinDecodeService
import app.repository.ChatQuotaRepository
import app.repository.AccessController
import app.result.ReminderDialogState
import app.scan.ObdViewModel
import app.screens.ServiceRequestViewModel
import app.screens.ServiceRequestViewModel2
import app.session.SessionGuard
import app.belretec.BelreTecFormViewModel
import app.belretec.BelreTecViewModel
import app.storage.ActiveVehiclePrefs
import app.storage.BuyingAssessmentRepository
import app.storage.CarnetPrefs
import app.storage.ChatHistoryStore
import app.storage.DonglePrefs
import app.storage.GuestSessionPrefs
import app.storage.HomeFirstActionPrefs
import app.storage.ObdPreferences
import app.storage.PendingCodeStore
import app.storage.VinDecodeHistoryRepository
import app.subscription.SubscriptionViewModel
import app.ui.DtcClearViewModel
import app.ui.ObdScanViewModel
import app.ui.RagSearchViewModel
import app.ui.report.DtcReportViewModel
import app.ui.report.ReportFeedbackViewModel
import app.vehicle.intelligence.VehicleIntelligenceViewModel
import app.vehicle2.AddVehicleViewModel
import app.vehicle2.ReportsViewModel
import app.vehicle2.VehicleDetailViewModel
import app.vehicle2.VehiclesViewModel
import app.vin.VinDecoderViewModel
import app.vin3.VinWmiRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import fg.d_2

/**
 * One instance serves exactly one id, so handing out a different object type takes another
 * SwitchingProvider with another switchId over the same two components.
 */
class SwitchingProvider(
  val singletonComponent: AppComponentImpl,
  val activityRetainedComponent: ViewModelComponent2,
  val switchId: Int,
) : d_2 {
  /**
   * Every argument passes through a plain `as` cast, so a provider that yields an object of
   * another type makes the branch throw ClassCastException when get() runs, not when this provider
   * is created.
   */
  @Suppress("UNCHECKED_CAST")
  override fun `get`(): Any {
    // Providers are read inside each branch at call time, in the order of each constructor's
    // parameter list; if a provider throws, the exception leaves get() and no object is built.
    return when (switchId) {
      // The application context comes from Hilt's ApplicationContextModule_ProvideContextFactory
      // reading singletonComponent.applicationContextModule, the same route used for the context
      // in ids 4, 5, 10, 18, 24, 32, 40 and 42.
      0 -> AddVehicleViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.binding35.get() as ObdConnection, singletonComponent.binding38.get() as VinWmiRepository, singletonComponent.binding39.get() as VinDecodeService, singletonComponent.subscriptionRepository.get() as SubscriptionRepository, singletonComponent.binding42.get() as PlanCatalogRepository, singletonComponent.binding32.get() as AuthRepository)

      // Ids 1 and 2 both take binding1 as FirebaseFirestore and binding17 as
      // AppSettingsRepository, but in opposite argument positions, each following its own
      // constructor.
      1 -> AdminConfigViewModel(singletonComponent.binding17.get() as AppSettingsRepository, singletonComponent.binding1.get() as FirebaseFirestore, singletonComponent.binding11.get() as FirebaseAuth, singletonComponent.binding43.get() as AiRouter)

      2 -> SettingsViewModel(singletonComponent.binding1.get() as FirebaseFirestore, singletonComponent.binding17.get() as AppSettingsRepository, singletonComponent.binding32.get() as AuthRepository, singletonComponent.binding20.get() as PushPreferences)

      3 -> MaintenanceCatalogViewModel(singletonComponent.binding49.get() as MaintenanceCatalog)

      // Id 4 takes ten arguments, all from singletonComponent apart from the context, including
      // binding53 as FunnelTracker, which ids 19 and 25 also read.
      4 -> AuthViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.binding32.get() as AuthRepository, singletonComponent.binding50.get() as DemoSeedRepository, singletonComponent.binding51.get() as DemoDataSeeder, singletonComponent.binding13.get() as GuestSessionPrefs, singletonComponent.binding52.get() as GuestCloudMigrator, singletonComponent.binding10.get() as AccessController, singletonComponent.binding17.get() as AppSettingsRepository, singletonComponent.binding6.get() as VehicleApi, singletonComponent.binding53.get() as FunnelTracker)

      5 -> BuyingAssessmentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.binding25.get() as FirebaseFunctions, singletonComponent.binding1.get() as FirebaseFirestore, singletonComponent.binding11.get() as FirebaseAuth, singletonComponent.subscriptionRepository.get() as SubscriptionRepository, singletonComponent.binding54.get() as PdfService, singletonComponent.vehicleDataService.get() as VehicleCatalog, singletonComponent.binding55.get() as BuyingAssessmentRepository)

      6 -> CarnetQrViewModel(singletonComponent.binding6.get() as VehicleApi, singletonComponent.binding27.get() as MaintenanceRepository)

      7 -> ChatViewModel(singletonComponent.binding43.get() as AiRouter, singletonComponent.binding27.get() as MaintenanceRepository, singletonComponent.binding6.get() as VehicleApi, singletonComponent.binding17.get() as AppSettingsRepository, singletonComponent.binding56.get() as ChatQuotaRepository, singletonComponent.binding57.get() as ChatHistoryStore)

      8 -> RagSearchViewModel(singletonComponent.ragSearchService.get() as DtcRepository, singletonComponent.binding24.get() as GeminiReportService)

      9 -> DtcClearViewModel(singletonComponent.binding35.get() as ObdConnection, singletonComponent.binding58.get() as DtcClearRepository, singletonComponent.binding59.get() as StatusHolder)

      // For id 10 the context is the last argument rather than the first, following
      // RepairReportViewModel's constructor; interventionReportRepository and pushBridgeClient are
      // named fields read like the bindingN ones.
      10 -> RepairReportViewModel(singletonComponent.interventionReportRepository.get() as InterventionReportRepository, singletonComponent.binding6.get() as VehicleApi, singletonComponent.pushBridgeClient.get() as CloudFunctionsClient, ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))

      // Ids 11, 26, 27 and 29 take no arguments, so they read neither component.
      11 -> ReportViewModel()

      // HttpClient is okhttp3.OkHttpClient under the import alias, so binding14 has to yield an
      // OkHttpClient or the cast throws.
      12 -> LoginViewModel(singletonComponent.binding14.get() as HttpClient)

      13 -> HelpViewModel(singletonComponent.binding60.get() as HelpResourceRepository, singletonComponent.binding11.get() as FirebaseAuth)

      // The first argument is a new ImageAdapter wrapping the VehicleApi from
      // activityRetainedComponent.component.binding6, not from singletonComponent.binding6. Ids 24
      // and 42 read that same inner provider. HomeViewModel is written with its full package
      // because it is not imported.
      14 -> app.home.HomeViewModel(ImageAdapter(activityRetainedComponent.component.binding6.get() as VehicleApi), singletonComponent.binding12.get() as UserRepository, singletonComponent.binding61.get() as HomeFirstActionPrefs, singletonComponent.binding11.get() as FirebaseAuth, singletonComponent.binding32.get() as AuthRepository, singletonComponent.binding62.get() as ScanService, singletonComponent.binding35.get() as ObdConnection, singletonComponent.binding59.get() as StatusHolder, singletonComponent.binding27.get() as MaintenanceRepository, singletonComponent.binding65.get() as CarnetPrefs)

      15 -> ReportsViewModel(singletonComponent.interventionReportRepository.get() as InterventionReportRepository)

      16 -> PhoneVerificationViewModel(singletonComponent.binding66.get() as LicenseRemote, singletonComponent.pendingActivationCodeStore.get() as PendingCodeStore, singletonComponent.binding12.get() as UserRepository, singletonComponent.binding11.get() as FirebaseAuth)

      17 -> ScanViewModel(singletonComponent.binding35.get() as ObdConnection, singletonComponent.binding67.get() as AppLogger, singletonComponent.binding68.get() as ObdPreferences, singletonComponent.binding69.get() as ObdDeviceReporter, singletonComponent.binding59.get() as StatusHolder)

      // SessionGuard is built through this same switch even though its name does not end in
      // ViewModel, so the ids cover more than view models.
      18 -> SessionGuard(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.binding11.get() as FirebaseAuth, singletonComponent.binding12.get() as UserRepository)

      // Here the new ImageAdapter wraps a MaintenanceScheduler taken from
      // activityRetainedComponent.component.maintenanceService, while ids 14 and 24 wrap a
      // VehicleApi.
      19 -> app.maintenance3.MaintenanceViewModel(ImageAdapter(activityRetainedComponent.component.maintenanceService.get() as MaintenanceScheduler), singletonComponent.binding27.get() as MaintenanceRepository, singletonComponent.binding6.get() as VehicleApi, singletonComponent.binding70.get() as OilSpecRepository, singletonComponent.binding71.get() as MaintenanceProposalSubmitter, singletonComponent.binding54.get() as PdfService, singletonComponent.binding53.get() as FunnelTracker, singletonComponent.binding32.get() as AuthRepository)

      20 -> BelreTecViewModel(singletonComponent.binding72.get() as DisputeRepository)

      // Written with its full package because the imported AuthViewModel, built by id 4, is
      // app.onboarding.AuthViewModel; these are two classes with different dependencies.
      21 -> app.catalog.ui.AuthViewModel(singletonComponent.binding11.get() as FirebaseAuth, singletonComponent.binding25.get() as FirebaseFunctions)

      22 -> ServiceRequestViewModel(singletonComponent.binding73.get() as ServiceRequestRepository, singletonComponent.binding32.get() as AuthRepository)

      // Id 23 depends only on binding35, the ObdConnection that ids 0, 9, 14, 17, 28, 31, 32 and
      // 42 also read; whether they all get the same connection object depends on how binding35 is
      // scoped.
      23 -> ObdViewModel(singletonComponent.binding35.get() as ObdConnection)

      24 -> ProfileViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.binding11.get() as FirebaseAuth, singletonComponent.binding32.get() as AuthRepository, ImageAdapter(activityRetainedComponent.component.binding6.get() as VehicleApi), singletonComponent.binding12.get() as UserRepository, singletonComponent.subscriptionRepository.get() as SubscriptionRepository, singletonComponent.binding42.get() as PlanCatalogRepository, singletonComponent.binding20.get() as PushPreferences, singletonComponent.binding1.get() as FirebaseFirestore, singletonComponent.binding33.get() as DonglePrefs)

      25 -> QuoteViewModel(singletonComponent.binding74.get() as FirestoreProvider, singletonComponent.binding53.get() as FunnelTracker)

      26 -> CertificationViewModel2()

      27 -> app.certification.ReportViewModel()

      // Id 28 takes Gson from binding9 and FirebaseFunctions from binding25, as id 40 does,
      // alongside ten other providers.
      28 -> DtcReportViewModel(singletonComponent.binding6.get() as VehicleApi, singletonComponent.binding12.get() as UserRepository, singletonComponent.binding62.get() as ScanService, singletonComponent.binding27.get() as MaintenanceRepository, singletonComponent.binding43.get() as AiRouter, singletonComponent.binding54.get() as PdfService, singletonComponent.binding17.get() as AppSettingsRepository, singletonComponent.binding75.get() as CreditRequestRepository, singletonComponent.binding1.get() as FirebaseFirestore, singletonComponent.binding35.get() as ObdConnection, singletonComponent.binding9.get() as Gson, singletonComponent.binding25.get() as FirebaseFunctions)

      29 -> CertificationViewModel()

      30 -> ReportFeedbackViewModel(singletonComponent.binding76.get() as ScanFeedbackRemote)

      // This is app.scan.ObdScanViewModel, a different class from the imported
      // app.ui.ObdScanViewModel that id 32 builds, with different arguments, so swapping ids 31
      // and 32 hands out the other class.
      31 -> app.scan.ObdScanViewModel(singletonComponent.binding35.get() as ObdConnection, singletonComponent.binding69.get() as ObdDeviceReporter, singletonComponent.binding62.get() as ScanService, singletonComponent.binding10.get() as AccessController, singletonComponent.binding6.get() as VehicleApi, singletonComponent.binding32.get() as AuthRepository, singletonComponent.binding59.get() as StatusHolder, singletonComponent.binding77.get() as VehicleProfileRepository)

      // The ReminderDialogState is built anew on each call from four providers on
      // activityRetainedComponent.component. The other arguments, including a second
      // UserRepository and AuthRepository, come from singletonComponent, and whether those pairs
      // are the same objects depends on how each component scopes binding12 and binding32.
      32 -> ObdScanViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), ReminderDialogState(activityRetainedComponent.component.binding62.get() as ScanService, activityRetainedComponent.component.binding32.get() as AuthRepository, activityRetainedComponent.component.binding12.get() as UserRepository, activityRetainedComponent.component.binding78.get() as AppContextHolder), singletonComponent.binding35.get() as ObdConnection, singletonComponent.binding36.get() as ObdConnectLogger, singletonComponent.binding33.get() as DonglePrefs, singletonComponent.binding12.get() as UserRepository, singletonComponent.binding32.get() as AuthRepository, singletonComponent.binding69.get() as ObdDeviceReporter, singletonComponent.binding68.get() as ObdPreferences, singletonComponent.binding59.get() as StatusHolder, singletonComponent.binding77.get() as VehicleProfileRepository, singletonComponent.binding38.get() as VinWmiRepository)

      // activityRetainedComponent.savedStateHandle is passed directly rather than through a binding, so this
      // object is tied to that component's owner. Ids 37 and 43 do the same, and for 37 it is the
      // second argument.
      33 -> app.screens.PurchaseRequestViewModel(activityRetainedComponent.savedStateHandle, singletonComponent.binding34.get() as FieldServiceRepository, singletonComponent.binding73.get() as ServiceRequestRepository, singletonComponent.binding32.get() as AuthRepository, singletonComponent.binding12.get() as UserRepository, singletonComponent.binding79.get() as ActiveVehiclePrefs, singletonComponent.binding6.get() as VehicleApi)

      // ServiceRequestViewModel2 and id 22's ServiceRequestViewModel both take AuthRepository from
      // binding32, but only this one reads FieldServiceRepository from binding34, which id 33 also
      // uses.
      34 -> ServiceRequestViewModel2(singletonComponent.binding34.get() as FieldServiceRepository, singletonComponent.binding12.get() as UserRepository, singletonComponent.binding32.get() as AuthRepository)

      35 -> SponsorViewModel(singletonComponent.binding12.get() as UserRepository, singletonComponent.binding6.get() as VehicleApi, singletonComponent.binding11.get() as FirebaseAuth)

      // Id 36 reads binding80 and binding81, cast to two different types, FirestoreHolder and
      // FirestoreHolder2, plus ProspectionRequester from binding82.
      36 -> ProspectViewModel(singletonComponent.binding80.get() as FirestoreHolder, singletonComponent.binding81.get() as FirestoreHolder2, singletonComponent.binding82.get() as ProspectionRequester, singletonComponent.binding11.get() as FirebaseAuth)

      37 -> BelreTecFormViewModel(singletonComponent.binding72.get() as DisputeRepository, activityRetainedComponent.savedStateHandle)

      // subscriptionRepository is a named field rather than a bindingN one. Ids 0, 5, 24, 38 and
      // 40 read it, each paired with PlanCatalogRepository from binding42 except ids 5 and 40.
      38 -> SubscriptionViewModel(singletonComponent.binding11.get() as FirebaseAuth, singletonComponent.subscriptionRepository.get() as SubscriptionRepository, singletonComponent.binding42.get() as PlanCatalogRepository, singletonComponent.binding12.get() as UserRepository)

      39 -> VehicleDetailViewModel(singletonComponent.binding62.get() as ScanService, singletonComponent.binding27.get() as MaintenanceRepository, singletonComponent.interventionReportRepository.get() as InterventionReportRepository, singletonComponent.binding32.get() as AuthRepository)

      // Id 40 passes binding25, binding1 and binding9 in that order as FirebaseFunctions,
      // FirebaseFirestore and Gson, interleaved with repositories, so the argument order has to
      // match VehicleIntelligenceViewModel exactly.
      40 -> VehicleIntelligenceViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.binding25.get() as FirebaseFunctions, singletonComponent.subscriptionRepository.get() as SubscriptionRepository, singletonComponent.binding83.get() as AnnotationRepository, singletonComponent.binding1.get() as FirebaseFirestore, singletonComponent.binding9.get() as Gson, singletonComponent.binding12.get() as UserRepository, singletonComponent.binding6.get() as VehicleApi)

      // GarageViewModel comes from the admin.config package, not app.*, yet reads the same
      // singletonComponent.binding6 VehicleApi as the app-level view models, plus the named
      // vehicleShareRepository field.
      41 -> GarageViewModel(singletonComponent.binding6.get() as VehicleApi, singletonComponent.vehicleShareRepository.get() as VehicleShareRepository)

      // VehicleApi is supplied twice: once wrapped in a new AppScope taken from
      // activityRetainedComponent.component, and once bare from singletonComponent.binding6.
      42 -> VehiclesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), common.AppScope(activityRetainedComponent.component.binding6.get() as VehicleApi), singletonComponent.binding6.get() as VehicleApi, singletonComponent.binding27.get() as MaintenanceRepository, singletonComponent.binding12.get() as UserRepository, singletonComponent.binding32.get() as AuthRepository, singletonComponent.binding79.get() as ActiveVehiclePrefs, singletonComponent.binding61.get() as HomeFirstActionPrefs, singletonComponent.binding35.get() as ObdConnection, singletonComponent.binding36.get() as ObdConnectLogger, singletonComponent.binding33.get() as DonglePrefs, singletonComponent.binding85.get() as VehicleLookupService, singletonComponent.binding42.get() as PlanCatalogRepository)

      // This is the highest id handled. Because the else branch throws AssertionError carrying
      // switchId, adding an object means adding a branch with a new number here; otherwise get()
      // fails at runtime for that id.
      43 -> VinDecoderViewModel(activityRetainedComponent.savedStateHandle, singletonComponent.binding39.get() as VinDecodeService, singletonComponent.binding38.get() as VinWmiRepository, singletonComponent.binding40.get() as VinDecodeHistoryRepository)

      else -> throw AssertionError(switchId)
    }
  }
}
