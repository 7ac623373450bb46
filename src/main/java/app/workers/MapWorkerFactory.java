/*
 * Creates WorkManager workers by looking up a provider under the worker's class name, then asking
 * the WorkerProvider it yields to build the worker.
 */
package app.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

public final class MapWorkerFactory extends WorkerFactory {

    public final Map providers;

    public MapWorkerFactory(Map providers) {
        this.providers = providers;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String str, WorkerParameters workerParameters) {
        Provider provider = (Provider) this.providers.get(str);
        if (provider == null) {
            // Returning null tells WorkManager that this factory does not handle that class name,
            // so its default creation is used instead.
            return null;
        }
        return ((WorkerProvider) provider.get()).create(context, workerParameters);
    }
}
