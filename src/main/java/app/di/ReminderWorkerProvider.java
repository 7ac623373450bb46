/*
 * Creates one of three reminder or notification workers, chosen by the provider id, passing each
 * only the context and worker parameters.
 */
package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.workers.WorkerProvider;

import com.nordedex.congo.workers.MaintenanceReminderWorker;
import com.nordedex.congo.workers.ScanReminderWorker;
import com.nordedex.congo.workers.WelcomeNotificationWorker;

import androidx.work.ListenableWorker;

public final class ReminderWorkerProvider implements WorkerProvider {

    public final int providerId;

    public ReminderWorkerProvider(int providerId) {
        this.providerId = providerId;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters workerParameters) {
        // Id 0 gives the maintenance reminder and id 1 the scan reminder. Any other value,
        // negatives included, gives the welcome notification worker.
        return switch (providerId) {
            case 0 -> new MaintenanceReminderWorker(context, workerParameters);
            case 1 -> new ScanReminderWorker(context, workerParameters);
            default -> new WelcomeNotificationWorker(context, workerParameters);
        };
    }
}
