/*
 * Supplies the view model providers for one view-model scope. The constructor makes forty-four
 * SwitchingProvider instances that differ only by their index, 0 to 43, and each receives the app
 * component and this object. getHiltViewModelMap pairs each provider with the fully qualified name
 * of a view model class, and callers look providers up by class through that map; the assisted map
 * is always empty. The saved-state handle passed at construction is kept in a field, where the
 * providers, which receive this object, can reach it. Adding a view model takes a new field, a new
 * index and a new map entry, kept consistent with each other.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ViewModelComponent2 extends ViewModelComponentBase {
   /**
    * App-wide component passed to every provider alongside this object.
    */
   public final AppComponentImpl component;
   /**
    * Saved-state handle of this scope, held for the providers built with this object.
    */
   public final SavedStateHandle savedStateHandle;
   /**
    * Forty-four provider fields follow, each final and assigned once in the constructor.
    */
   public final SwitchingProvider viewModelProvider0;
   public final SwitchingProvider viewModelProvider1;
   public final SwitchingProvider viewModelProvider2;
   public final SwitchingProvider viewModelProvider3;
   public final SwitchingProvider viewModelProvider4;
   public final SwitchingProvider viewModelProvider5;
   public final SwitchingProvider viewModelProvider6;
   public final SwitchingProvider viewModelProvider7;
   public final SwitchingProvider viewModelProvider8;
   public final SwitchingProvider viewModelProvider9;
   public final SwitchingProvider viewModelProvider10;
   public final SwitchingProvider viewModelProvider11;
   public final SwitchingProvider viewModelProvider12;
   public final SwitchingProvider viewModelProvider13;
   public final SwitchingProvider viewModelProvider14;
   public final SwitchingProvider viewModelProvider15;
   public final SwitchingProvider viewModelProvider16;
   public final SwitchingProvider viewModelProvider17;
   public final SwitchingProvider viewModelProvider18;
   public final SwitchingProvider viewModelProvider19;
   public final SwitchingProvider viewModelProvider20;
   public final SwitchingProvider viewModelProvider21;
   public final SwitchingProvider viewModelProvider22;
   public final SwitchingProvider viewModelProvider23;
   public final SwitchingProvider viewModelProvider24;
   public final SwitchingProvider viewModelProvider25;
   public final SwitchingProvider viewModelProvider26;
   public final SwitchingProvider viewModelProvider27;
   public final SwitchingProvider viewModelProvider28;
   public final SwitchingProvider viewModelProvider29;
   public final SwitchingProvider viewModelProvider30;
   public final SwitchingProvider viewModelProvider31;
   public final SwitchingProvider viewModelProvider32;
   public final SwitchingProvider viewModelProvider33;
   public final SwitchingProvider viewModelProvider34;
   public final SwitchingProvider viewModelProvider35;
   public final SwitchingProvider viewModelProvider36;
   public final SwitchingProvider viewModelProvider37;
   public final SwitchingProvider viewModelProvider38;
   public final SwitchingProvider viewModelProvider39;
   public final SwitchingProvider viewModelProvider40;
   public final SwitchingProvider viewModelProvider41;
   public final SwitchingProvider viewModelProvider42;
   public final SwitchingProvider viewModelProvider43;

   public ViewModelComponent2(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle) {
      this.component = component;
      this.savedStateHandle = savedStateHandle;
      // The integer is the only argument that differs between the forty-four providers, so it
      // alone tells them apart; here each index equals its field's suffix.
      viewModelProvider0 = new SwitchingProvider(component, this, 0);
      viewModelProvider1 = new SwitchingProvider(component, this, 1);
      viewModelProvider2 = new SwitchingProvider(component, this, 2);
      viewModelProvider3 = new SwitchingProvider(component, this, 3);
      viewModelProvider4 = new SwitchingProvider(component, this, 4);
      viewModelProvider5 = new SwitchingProvider(component, this, 5);
      viewModelProvider6 = new SwitchingProvider(component, this, 6);
      viewModelProvider7 = new SwitchingProvider(component, this, 7);
      viewModelProvider8 = new SwitchingProvider(component, this, 8);
      viewModelProvider9 = new SwitchingProvider(component, this, 9);
      viewModelProvider10 = new SwitchingProvider(component, this, 10);
      viewModelProvider11 = new SwitchingProvider(component, this, 11);
      viewModelProvider12 = new SwitchingProvider(component, this, 12);
      viewModelProvider13 = new SwitchingProvider(component, this, 13);
      viewModelProvider14 = new SwitchingProvider(component, this, 14);
      viewModelProvider15 = new SwitchingProvider(component, this, 15);
      viewModelProvider16 = new SwitchingProvider(component, this, 16);
      viewModelProvider17 = new SwitchingProvider(component, this, 17);
      viewModelProvider18 = new SwitchingProvider(component, this, 18);
      viewModelProvider19 = new SwitchingProvider(component, this, 19);
      viewModelProvider20 = new SwitchingProvider(component, this, 20);
      viewModelProvider21 = new SwitchingProvider(component, this, 21);
      viewModelProvider22 = new SwitchingProvider(component, this, 22);
      viewModelProvider23 = new SwitchingProvider(component, this, 23);
      viewModelProvider24 = new SwitchingProvider(component, this, 24);
      viewModelProvider25 = new SwitchingProvider(component, this, 25);
      viewModelProvider26 = new SwitchingProvider(component, this, 26);
      viewModelProvider27 = new SwitchingProvider(component, this, 27);
      viewModelProvider28 = new SwitchingProvider(component, this, 28);
      viewModelProvider29 = new SwitchingProvider(component, this, 29);
      viewModelProvider30 = new SwitchingProvider(component, this, 30);
      viewModelProvider31 = new SwitchingProvider(component, this, 31);
      viewModelProvider32 = new SwitchingProvider(component, this, 32);
      viewModelProvider33 = new SwitchingProvider(component, this, 33);
      viewModelProvider34 = new SwitchingProvider(component, this, 34);
      viewModelProvider35 = new SwitchingProvider(component, this, 35);
      viewModelProvider36 = new SwitchingProvider(component, this, 36);
      viewModelProvider37 = new SwitchingProvider(component, this, 37);
      viewModelProvider38 = new SwitchingProvider(component, this, 38);
      viewModelProvider39 = new SwitchingProvider(component, this, 39);
      viewModelProvider40 = new SwitchingProvider(component, this, 40);
      viewModelProvider41 = new SwitchingProvider(component, this, 41);
      viewModelProvider42 = new SwitchingProvider(component, this, 42);
      // Index 43 is the last, giving 44 providers, the same number as the map entries and the size
      // hint below.
      viewModelProvider43 = new SwitchingProvider(component, this, 43);
   }

   @Override
   public final Map getHiltViewModelAssistedMap() {
      // No view model in this scope is registered for assisted injection, so this returns an
      // immutable empty map.
      return ImmutableMap.of();
   }

   @Override
   public final Map getHiltViewModelMap() {
      // Keys are the class names of the view models, resolved lazily
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(44);
      // Keys are full class names, so each must match the view model's package and class exactly;
      // a class moved or renamed without updating its key cannot be found by class lookup.
      builder.put("app.vehicle2.AddVehicleViewModel", viewModelProvider0);
      builder.put("app.admin.AdminConfigViewModel", viewModelProvider1);
      // The admin classes sit outside the app package, so their keys start with admin instead.
      builder.put("admin.ui.SettingsViewModel", viewModelProvider2);
      builder.put("app.maintenance.catalog.MaintenanceCatalogViewModel", viewModelProvider3);
      // Shares its simple name with app.catalog.ui.AuthViewModel at index 21; only the package
      // keeps the two keys distinct.
      builder.put("app.onboarding.AuthViewModel", viewModelProvider4);
      builder.put("app.buying.BuyingAssessmentViewModel", viewModelProvider5);
      builder.put("app.carnet.CarnetQrViewModel", viewModelProvider6);
      builder.put("app.chat.ChatViewModel", viewModelProvider7);
      builder.put("app.ui.RagSearchViewModel", viewModelProvider8);
      builder.put("app.ui.DtcClearViewModel", viewModelProvider9);
      builder.put("app.repair.RepairReportViewModel", viewModelProvider10);
      // app.login.ReportViewModel and app.certification.ReportViewModel also share a simple name;
      // the package separates their keys.
      builder.put("app.login.ReportViewModel", viewModelProvider11);
      builder.put("app.handoff.LoginViewModel", viewModelProvider12);
      builder.put("app.help.HelpViewModel", viewModelProvider13);
      builder.put("app.home.HomeViewModel", viewModelProvider14);
      builder.put("app.vehicle2.ReportsViewModel", viewModelProvider15);
      builder.put("app.activation.PhoneVerificationViewModel", viewModelProvider16);
      builder.put("app.obd.coroutines.ScanViewModel", viewModelProvider17);
      // SessionGuard is registered here like the view models, and its key follows the same
      // full-name rule even though its name lacks the ViewModel suffix.
      builder.put("app.session.SessionGuard", viewModelProvider18);
      builder.put("app.maintenance3.MaintenanceViewModel", viewModelProvider19);
      builder.put("app.belretec.BelreTecViewModel", viewModelProvider20);
      builder.put("app.catalog.ui.AuthViewModel", viewModelProvider21);
      // Paired with app.screens.ServiceRequestViewModel2 at index 34; the two are separate classes
      // with separate providers.
      builder.put("app.screens.ServiceRequestViewModel", viewModelProvider22);
      builder.put("app.scan.ObdViewModel", viewModelProvider23);
      builder.put("app.profile.ProfileViewModel", viewModelProvider24);
      builder.put("app.pricing.QuoteViewModel", viewModelProvider25);
      // CertificationViewModel2 and CertificationViewModel, at indices 26 and 29, are separate
      // entries with separate providers.
      builder.put("app.certification.CertificationViewModel2", viewModelProvider26);
      builder.put("app.certification.ReportViewModel", viewModelProvider27);
      builder.put("app.ui.report.DtcReportViewModel", viewModelProvider28);
      builder.put("app.certification.CertificationViewModel", viewModelProvider29);
      builder.put("app.ui.report.ReportFeedbackViewModel", viewModelProvider30);
      // Two classes named ObdScanViewModel, in app.scan and app.ui, take indices 31 and 32.
      builder.put("app.scan.ObdScanViewModel", viewModelProvider31);
      builder.put("app.ui.ObdScanViewModel", viewModelProvider32);
      builder.put("app.screens.PurchaseRequestViewModel", viewModelProvider33);
      builder.put("app.screens.ServiceRequestViewModel2", viewModelProvider34);
      builder.put("app.onboarding.SponsorViewModel", viewModelProvider35);
      builder.put("app.catalog.ui.ProspectViewModel", viewModelProvider36);
      // BelreTecFormViewModel and BelreTecViewModel at index 20 are distinct keys in the same
      // package.
      builder.put("app.belretec.BelreTecFormViewModel", viewModelProvider37);
      builder.put("app.subscription.SubscriptionViewModel", viewModelProvider38);
      builder.put("app.vehicle2.VehicleDetailViewModel", viewModelProvider39);
      builder.put("app.vehicle.intelligence.VehicleIntelligenceViewModel", viewModelProvider40);
      builder.put("admin.config.GarageViewModel", viewModelProvider41);
      builder.put("app.vehicle2.VehiclesViewModel", viewModelProvider42);
      builder.put("app.vin.VinDecoderViewModel", viewModelProvider43);
      // build() throws IllegalArgumentException if any key was put twice, so a duplicated class
      // name fails here instead of silently replacing a provider.
      ImmutableMap map = builder.build();
      // LazyClassKeyMap.of lets callers look providers up by Class while the map holds only name
      // strings, so the view model classes are not loaded until one is requested.
      return LazyClassKeyMap.of(map);
   }
}
