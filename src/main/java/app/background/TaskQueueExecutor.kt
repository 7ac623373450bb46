/*
 * Runs submitted work one task at a time on the wrapped executor: execute queues each runnable
 * under lock and calls scheduleNext only when nothing is active.
 */
package app.background

import app.queue.TaskQueueEntry

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Executor that hands queued tasks to [executor] one at a time.
 */
class TaskQueueExecutor(val executor: Executor, val kind: Int) : Executor {

    val tasks = ArrayDeque<Any>()
    val lock = Any()
    /**
     * Holds the task last handed to executor, or null once the queue has drained, which is what
     * lets the next execute start work at once.
     */
    var active: Runnable? = null

    fun scheduleNext() {
        when (kind) {
            0 -> {
                synchronized(lock) {
                    val next = tasks.poll() as Runnable?
                    active = next
                    if (next != null) {
                        executor.execute(next)
                    }
                }
            }
            else -> {
                synchronized(lock) {
                    val next = tasks.poll() as Runnable?
                    active = next
                    if (next != null) {
                        executor.execute(next)
                    }
                }
            }
        }
    }

    override fun execute(runnable: Runnable) {
        when (kind) {
            0 -> {
                synchronized(lock) {
                    // The kind 0 wrapper runs the command and then calls scheduleNext in a finally
                    // block, so the queue advances even if the command throws.
                    tasks.offer(TaskRunnable(0, runnable, this))
                    if (active == null) {
                        scheduleNext()
                    }
                }
            }
            else -> {
                synchronized(lock) {
                    tasks.add(TaskQueueEntry(25, this, runnable))
                    if (active == null) {
                        scheduleNext()
                    }
                }
            }
        }
    }
}
