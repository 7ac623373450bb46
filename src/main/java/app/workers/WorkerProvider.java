package app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import work.BaseWorker;

/** Factory contract used by worker providers. */
public interface WorkerProvider {
    /**
     * Called once per worker instance, with the parameters for that run.
     */
    BaseWorker create(Context context, WorkerParameters workerParameters);
}
