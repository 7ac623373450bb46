package app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import collect.FrozenMap;

import inject.InstanceProvider;

import work.BaseWorker;
import work.WorkerCreator;

public final class MapWorkerFactory extends WorkerCreator {

    public final FrozenMap providers;

    public MapWorkerFactory(FrozenMap providers) {
        this.providers = providers;
    }

    @Override
    public final BaseWorker createWorker(Context context, String str, WorkerParameters workerParameters) {
        // Lookup is keyed by the worker name WorkManager passes in.
        InstanceProvider provider = (InstanceProvider) this.providers.get(str);
        if (provider == null) {
            // An unregistered name yields null rather than an exception.
            return null;
        }
        // The provider is resolved on every request, then asked for one worker.
        return ((WorkerProvider) provider.get()).create(context, workerParameters);
    }
}
