/*
 * Builds two schedulers: a ConstraintsScheduler from the context, database and configuration, and
 * a ProcessorScheduler wired to the trackers, processor and task executor. Before returning them
 * in that order, it enables SystemJobService through ComponentToggle and logs that step.
 */
package app.work2

import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobService
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.data.dao.TaskHolder
import app.scheduling.ConstraintsScheduler
import app.scheduling.ProcessorScheduler
import app.work.Logger2

object CreateSchedulersFunction : Function6<Context, Configuration, TaskExecutor, WorkDatabase, Trackers, Processor?, List<AppCoroutines?>?> {
    override fun invoke(
        p1: Context,
        p2: Configuration,
        p3: TaskExecutor,
        p4: WorkDatabase,
        p5: Trackers,
        p6: Processor?
    ): List<AppCoroutines?>? {
        val tag = Schedulers.TAG
        val constraintsScheduler = ConstraintsScheduler(p1, p4, p2)
        ComponentToggle.setEnabled(p1, SystemJobService::class.java, true)
        Logger2.get().debug(tag, "Created SystemJobScheduler and enabled SystemJobService")
        return listOf<AppCoroutines?>(
            constraintsScheduler,
            ProcessorScheduler(p1, p2, p5, p6!!, TaskHolder(p6, p3), p3)
        )
    }
}
