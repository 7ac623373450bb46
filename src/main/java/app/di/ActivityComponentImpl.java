/*
 * Implements the activity-level component. It keeps the app and activity-retained components it
 * was built from and uses them to hand out fragment, view-model and view builders. The view-model
 * factory path pairs a fixed set of view-model key names from getViewModelKeys with a fresh
 * view-model component builder. FragmentComponentImpl delegates to this same path, so a fragment
 * and its activity see one key set. Fragment builders receive all three enclosing components,
 * while view-model builders get only the app and retained ones.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import common.ArgumentChecks;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

import maps.MapBuilder;

import provision.LazyKeyMap;

public final class ActivityComponentImpl extends ActivityComponentBase {

    /**
     * App-wide component, handed to the fragment and view-model builders this class creates.
     */
    public final AppComponentImpl singletonImpl;

    /**
     * Activity-retained component, handed to the same builders as singletonImpl.
     */
    public final ActivityRetainedComponentImpl activityRetainedImpl;

    /**
     * Alias of this, assigned to the fragment builder's activityCImpl field below.
     */
    public final ActivityComponentImpl activityCImpl = this;

    public ActivityComponentImpl(AppComponentImpl appComponentImpl,
                                 ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonImpl = appComponentImpl;
        this.activityRetainedImpl = activityRetainedComponentImpl;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment builder is filled with all three enclosing
        // components before use.
        FragmentComponentBuilderImpl builder = new FragmentComponentBuilderImpl();
        builder.singletonImpl = singletonImpl;
        builder.activityRetainedImpl = activityRetainedImpl;
        builder.activityCImpl = activityCImpl;
        return builder;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new view-model component builder is made on each call and paired with the key set
        // built by getViewModelKeys.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                getViewModelKeys(),
                new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Returns a new builder on every call, so state set on one builder never shows up in
        // another.
        return new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl);
    }

    @Override
    public Map getViewModelKeys() {
        // 44 is the number of put calls below; it is checked here and then given to MapBuilder as
        // the expected size.
        ArgumentChecks.checkNonNegative(44, "expectedSize");
        MapBuilder builder = new MapBuilder(44);
        // Every key maps to the same TRUE value, so the map works as a set of fully qualified
        // class names.
        Boolean present = Boolean.TRUE;
        // Names carry their full package path, so classes sharing a simple name, such as the two
        // AuthViewModel and the two ReportViewModel entries, stay distinct keys.
        builder.put("app.vehicle2.AddVehicleViewModel", present);
        builder.put("app.admin.AdminConfigViewModel", present);
        builder.put("admin.ui.SettingsViewModel", present);
        builder.put("app.maintenance.catalog.MaintenanceCatalogViewModel", present);
        builder.put("app.onboarding.AuthViewModel", present);
        builder.put("app.buying.BuyingAssessmentViewModel", present);
        builder.put("app.carnet.CarnetQrViewModel", present);
        builder.put("app.chat.ChatViewModel", present);
        builder.put("app.ui.RagSearchViewModel", present);
        builder.put("app.ui.DtcClearViewModel", present);
        builder.put("app.repair.RepairReportViewModel", present);
        builder.put("app.login.ReportViewModel", present);
        builder.put("app.handoff.LoginViewModel", present);
        builder.put("app.help.HelpViewModel", present);
        builder.put("app.home.HomeViewModel", present);
        builder.put("app.vehicle2.ReportsViewModel", present);
        builder.put("app.activation.PhoneVerificationViewModel", present);
        builder.put("app.obd.coroutines.ScanViewModel", present);
        builder.put("app.session.SessionGuard", present);
        builder.put("app.maintenance3.MaintenanceViewModel", present);
        builder.put("app.belretec.BelreTecViewModel", present);
        builder.put("app.catalog.ui.AuthViewModel", present);
        builder.put("app.screens.ServiceRequestViewModel", present);
        builder.put("app.scan.ObdViewModel", present);
        builder.put("app.profile.ProfileViewModel", present);
        builder.put("app.pricing.QuoteViewModel", present);
        builder.put("app.certification.CertificationViewModel2", present);
        builder.put("app.certification.ReportViewModel", present);
        builder.put("app.ui.report.DtcReportViewModel", present);
        builder.put("app.certification.CertificationViewModel", present);
        builder.put("app.ui.report.ReportFeedbackViewModel", present);
        builder.put("app.scan.ObdScanViewModel", present);
        builder.put("app.ui.ObdScanViewModel", present);
        builder.put("app.screens.PurchaseRequestViewModel", present);
        builder.put("app.screens.ServiceRequestViewModel2", present);
        builder.put("app.onboarding.SponsorViewModel", present);
        builder.put("app.catalog.ui.ProspectViewModel", present);
        builder.put("app.belretec.BelreTecFormViewModel", present);
        builder.put("app.subscription.SubscriptionViewModel", present);
        builder.put("app.vehicle2.VehicleDetailViewModel", present);
        builder.put("app.vehicle.intelligence.VehicleIntelligenceViewModel", present);
        builder.put("admin.config.GarageViewModel", present);
        builder.put("app.vehicle2.VehiclesViewModel", present);
        builder.put("app.vin.VinDecoderViewModel", present);
        // The built immutable map is not returned directly; callers receive it through the
        // LazyKeyMap wrapper.
        ImmutableMap keys = builder.build();
        return new LazyKeyMap(keys);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // Returns a builder with no view set; the view has to be supplied through view(...) before
        // build().
        return new ViewComponentBuilderImpl();
    }
}
