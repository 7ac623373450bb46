package app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.work.ListenableWorker;

/** Factory contract used by worker providers. */
public interface WorkerProvider {
    /**
     * Called once per worker instance, with the parameters for that run.
     */
    ListenableWorker create(Context context, WorkerParameters workerParameters);
}
