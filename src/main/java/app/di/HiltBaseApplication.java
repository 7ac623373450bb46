/*
 * Base Application that builds the app-wide dependency component on demand. In onCreate it fills
 * the NordeDexApplication's worker factory and settings repository from that component before
 * Application.onCreate runs. The component manager is created in the constructor, and
 * generatedComponent and componentManager both return from that one manager.
 */
package app.di;

import android.app.Application;

import app.repository.AppSettingsRepository;
import app.workers.MapWorkerFactory;

import com.nordedex.congo.NordeDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.internal.Provider;

import java.util.Map;

public abstract class HiltBaseApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Guards onCreate so injection happens at most once for this instance.
     */
    public boolean isInjected = false;
    public final ApplicationComponentManager componentManager;

    public HiltBaseApplication() {
        // The supplier builds the component from this application; the manager calls it when the
        // component is first requested, not during construction.
        componentManager = new ApplicationComponentManager(() -> DaggerApplicationComponent.builder()
                .application(this)
                .build());
    }

    @Override
    public void onCreate() {
        if (!isInjected) {
            isInjected = true;
            SingletonEntryPoint entryPoint = (SingletonEntryPoint) componentManager.generatedComponent();
            // Assumes the running instance is an NordeDexApplication; the casts fail otherwise.
            NordeDexApplication application = UnsafeCasts.unsafeCast(this);
            AppComponentImpl component = (AppComponentImpl) entryPoint;

            // Keys are full worker class names, matched against the requested worker class. Rename
            // a worker and its key here must change too. Map.of throws on a duplicate
            // key.
            Map workerFactories = Map.of(
                    "com.nordedex.congo.workers.FeedbackReminderWorker", (Provider) component.feedbackReminderWorkerFactoryProvider,
                    "com.nordedex.congo.workers.MaintenanceReminderWorker", (Provider) component.maintenanceReminderWorkerFactoryProvider,
                    "com.nordedex.congo.workers.PurgeExpiredReportPdfsWorker", (Provider) component.purgeExpiredReportPdfsWorkerFactoryProvider,
                    "com.nordedex.congo.workers.ScanReminderWorker", (Provider) component.scanReminderWorkerFactoryProvider,
                    "com.nordedex.congo.workers.WelcomeNotificationWorker", (Provider) component.welcomeNotificationWorkerFactoryProvider);
            // MapWorkerFactory receives the name-to-provider map and is stored as the
            // application's component field.
            MapWorkerFactory factory = new MapWorkerFactory(workerFactories);
            application.component = factory;

            // The settings repository is fetched from its provider now, during onCreate, rather
            // than at first use.
            AppSettingsRepository appConfigRepository = (AppSettingsRepository) component.appSettingsRepositoryProvider.get();
            application.appConfigRepository = appConfigRepository;
        }
        // Runs after injection, so the assigned fields are already set when Application.onCreate
        // executes.
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        return componentManager;
    }
}
