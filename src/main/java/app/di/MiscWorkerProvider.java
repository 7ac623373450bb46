/*
 * Creates one of two background workers, chosen by the provider id. Each worker's dependency is
 * pulled from the component held in the ProviderFactory.
 */
package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.repository.InterventionReportRepository;
import app.workers.WorkerProvider;

import com.nordedex.congo.workers.FeedbackReminderWorker;
import com.nordedex.congo.workers.PurgeExpiredReportPdfsWorker;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.work.ListenableWorker;

public final class MiscWorkerProvider implements WorkerProvider {

    public final int providerId;

    public final ProviderFactory component;

    public MiscWorkerProvider(ProviderFactory component, int providerId) {
        this.providerId = providerId;
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters workerParameters) {
        // Id 0 builds the feedback reminder worker with the Firestore instance from binding1. Any
        // other id, not only 1, builds the PDF purge worker with the intervention report
        // repository.
        return switch (providerId) {
            case 0 -> new FeedbackReminderWorker(context, workerParameters, (FirebaseFirestore) component.component.binding1.get());
            default -> new PurgeExpiredReportPdfsWorker(context, workerParameters, (InterventionReportRepository) component.component.interventionReportRepository.get());
        };
    }
}
